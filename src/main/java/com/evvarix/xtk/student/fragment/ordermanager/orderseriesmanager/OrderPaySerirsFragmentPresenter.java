/*
 * Pages through the student order list from the server and hands the accumulated orders to the
 * view. Refresh resets the page to 1 and load-more increments it, and both call getOrderMessage.
 * Its callback parses the JSON reply and posts the parsed page to the handler, with the requested
 * page number in arg1. handleMessage then clears or extends the shared orderList and calls the
 * matching view method. onViewCreated must run before any reply arrives, since it creates the list
 * and the handler.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderseriesmanager;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.IndentBean;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaySerirsFragmentPresenter extends ControlPresenter<IPaySeriesFragmentView> {

    /**
     * Created on the first show and reused afterwards.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Holds every order loaded since the last page-1 reply. The view receives this same list
     * object each time.
     */
    private List<IndentBean> orderList;
    /**
     * Public because the fragment compares the list size against it to decide whether more pages
     * remain.
     */
    public int limit = 10;
    /**
     * The page of the latest request. Each reply carries its own requested page, not this field.
     */
    private int pagenum = 1;

    public OrderPaySerirsFragmentPresenter(IPaySeriesFragmentView mView) {
        super(mView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        orderList = new ArrayList<>();
        initHandler();
    }

    /**
     * Resetting to page 1 makes the reply take the clear-and-refill branch in handleMessage.
     */
    public void refreshOrderMessage(int status, boolean isShowDialog) {
        if (isShowDialog) {
            showLoadingDialog();
        }
        pagenum = 1;
        getOrderMessage(limit, pagenum, status);
    }

    /**
     * The page advances before the request goes out. For example, after a refresh, two load-mores
     * request pages 2 and 3.
     */
    public void loadMoreOrderMessage(int status) {
        showLoadingDialog();
        pagenum++;
        getOrderMessage(limit, pagenum, status);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is null for failed or non-200 replies, so every use below checks it.
        List<IndentBean> orderListTemp = (List<IndentBean>) msg.obj;
        // Branches on the reply's page (msg.arg1): page 1 clears and refills the list, and later
        // pages append to it. A null page adds nothing.
        if (msg.arg1 == 1) {
            orderList.clear();
            if (orderListTemp != null)
                orderList.addAll(orderListTemp);
            mView.refreshOrderList(orderList);
        } else {
            if (orderListTemp != null)
                orderList.addAll(orderListTemp);
            mView.loadMoreOrderList(orderList);
        }
    }

    /**
     * The pagenum parameter shadows the field, and the callback captures this parameter. The page
     * posted in arg1 is therefore exactly the page requested.
     */
    public void getOrderMessage(int limit, int pagenum, int status) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(limit));
        param.put("pageNum", String.valueOf(pagenum));
        // A status of -1 leaves out the status parameter, so that request asks for orders of every
        // status.
        if (status != -1)
            param.put("status", String.valueOf(status));
        sendMessage(platform.getApiHost() + "/japi/order/studentOrderList", param, "2",
                new OnNetResultCallback() {
                    @Override
                    public void sending(int total, int current) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The dialog is dismissed before parsing, whatever the outcome.
                        dimissDialog();
                        try {
                            // The server wraps the list in data.list. Only code 200 posts it, 401
                            // logs out, and other codes post a null page.
                            JSONObject jsonObject = new JSONObject((String) result);
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                                Gson gson = new Gson();
                                List<IndentBean> orderListTemp = gson.fromJson(jsonArray.toString(), new TypeToken<List<IndentBean>>() {
                                }.getType());
                                // arg1 carries the requested page so handleMessage can tell a
                                // first page from a later one.
                                Message msg = Message.obtain();
                                msg.obj = orderListTemp;
                                msg.arg1 = pagenum;
                                getHandler().sendMessage(msg);
                            } else if (jsonObject.optInt("code") == 401)
                                exitLogin();
                            else
                                getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure posts a null page. On page 1 this clears the list,
                            // so the view stops refreshing and shows its empty state.
                            getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        dimissDialog();
                        ToastLog("获取失败");
                        // A network failure shows a toast and then posts a null page, which has
                        // the same effect as a failed parse.
                        getHandler().sendMessage(getHandler().obtainMessage(0, pagenum, 0, null));
                    }

                });
    }


    private void showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created.
     */
    private void dimissDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }
}

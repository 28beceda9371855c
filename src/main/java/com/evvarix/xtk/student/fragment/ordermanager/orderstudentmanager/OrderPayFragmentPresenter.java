/*
 * Fetches student orders one page at a time and keeps the accumulated list. refreshOrderMessage
 * resets the page to 1 and loadMoreOrderMessage increments it. Each then calls getOrderMessage,
 * whose network callback parses the reply and posts the list to the handler, tagged with the page
 * it asked for. handleMessage replaces the list for page 1 or appends for later pages, then hands
 * the whole list to the view. orderList and the handler are created in onViewCreated, so that
 * method must run before any reply arrives.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderstudentmanager;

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

public class OrderPayFragmentPresenter extends ControlPresenter<IPayFragmentView> {

    private List<IndentBean> orderList;
    private LoadingDataDialog mLoadingDialog;

    /**
     * Page size sent to the server; the fragment also reads it to decide when paging ends.
     */
    public int limit=10;
    /**
     * Page of the latest request; handleMessage checks each reply's page against it.
     */
    private int pagenum=1;

    public OrderPayFragmentPresenter(IPayFragmentView mView) {
        super(mView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        orderList=new ArrayList<>();
        initHandler();
    }

    public void refreshOrderMessage(int status,boolean isShowDialog){
        if(isShowDialog){
            showLoadingDialog();
        }
        pagenum=1;
        getOrderMessage(limit,pagenum,status);
    }

    public void loadMoreOrderMessage(int status){
        // Load-more always shows the dialog, and both success and failure dismiss it.
        showLoadingDialog();
        pagenum++;
        getOrderMessage(limit,pagenum,status);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Null after a failed or non-200 reply; both branches below skip adding it.
        final List<IndentBean> orderListTemp=(List<IndentBean>)msg.obj;

        // The page that was requested decides between replace and append. A later page that
        // arrives after a refresh reset the counter is dropped.
        if (msg.arg1>pagenum){
            return;
        }
        // Page 1 clears the list first, so a refresh with a null reply leaves it empty and the
        // fragment shows its empty text.
        if (msg.arg1==1){
            orderList.clear();
            if (orderListTemp!=null){
                orderList.addAll(orderListTemp);
            }
            mView.refreshOrderList(orderList);
        }else{
            if (orderListTemp!=null) orderList.addAll(orderListTemp);
            mView.loadMoreOrderList(orderList);
        }
    }


    /**
     * The final pagenum parameter shadows the field, so the callback tags its reply with the page
     * this call asked for, even if the field has since moved on.
     */
    public void getOrderMessage(int limit,final int pagenum,int status){
        HashMap<String,String> param=new HashMap<>();
        param.put("limit",String.valueOf(limit));
        param.put("pagenum",String.valueOf(pagenum));
        param.put("status",String.valueOf(status));

        sendMessage(platform.getApiHost()+"/api/order/student", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                dimissDialog();
                try {
                    JSONObject jsonObject=new JSONObject((String)result);
                    // Code 200 parses data.list and code 401 logs the user out. Any other code
                    // posts a null list, and the dialog has already been dismissed.
                    if(jsonObject.optInt("code")==200) {
                        JSONArray jsonArray=jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson=new Gson();
                        List<IndentBean> orderListTemp=gson.fromJson(jsonArray.toString(), new TypeToken<List<IndentBean>>() {}.getType());
                        Message msg=Message.obtain();
                        msg.obj=orderListTemp;
                        msg.arg1=pagenum;
                        getHandler().sendMessage(msg);
                    }else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    }else{
                        // obtainMessage(0, pagenum, 0, null) keeps the page in arg1, so
                        // handleMessage still routes the empty reply to refresh or load-more.
                        getHandler().sendMessage(getHandler().obtainMessage(0,pagenum,0,null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHandler().sendMessage(getHandler().obtainMessage(0,pagenum,0,null));
                }

            }

            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onFail(int errorCode, String result) {
                dimissDialog();
                ToastLog("获取失败");
                // A failure still posts the page tag, so the view leaves its refreshing or
                // load-more state.
                getHandler().sendMessage(getHandler().obtainMessage(0,pagenum,0,null));
            }
        });

    }

    private void showLoadingDialog(){
        // Created on first use and reused after that.
        if (mLoadingDialog==null){
            mLoadingDialog=new LoadingDataDialog(getContext(),0);
        }
        mLoadingDialog.show();
    }

    private void dimissDialog(){
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }
}

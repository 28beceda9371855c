/*
 * Loads a page of fund records from the app's /api/fund/list endpoint and passes them to the
 * detail view. onCreate shows a loading dialog, creates the handler and requests page 1. The
 * network callback parses total and the list into fields, then posts message 0 so handleMessage
 * can show either the list or the empty state. A 401 code leads to logout; other non-200 codes
 * show a retry toast. total and beanList are shared between the callback and handleMessage.
 */
package com.evvarix.xtk.teacher.coffers.detailed;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.CoffersDetailedBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoffersDetailedPresenter extends ControlPresenter<ICoffersDetailedView> {
    private LoadingDataDialog mLoadingDialog;
    /**
     * The total reported by the server, not the size of beanList; handleMessage uses it to choose
     * between the list and the empty view.
     */
    private int total = 0;
    private List<CoffersDetailedBean> beanList = null;

    public CoffersDetailedPresenter(ICoffersDetailedView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("收益明细");
        // The dialog is created once and reused if onCreate runs again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        mLoadingDialog.show();
        // initHandler has to run before the request, because the callback posts to the handler.
        initHandler();
        sendLoginUserInfoMessage(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A positive total with a parsed list fills the view, and a total of 0 shows the
                // empty view. Any other combination leaves the view unchanged.
                if (total > 0 && beanList != null) {
                    mView.updateView(beanList);
                }
                if (total == 0) {
                    mView.setEmptyView();
                }
                break;
        }
    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * Requests one page of records. Each successful response replaces beanList and total rather
     * than appending to them.
     */
    public void sendLoginUserInfoMessage(int page) {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        sendMessage(platform.getApiHost() + "/api/fund/list", param, "2", new ControlPresenter.OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);

                // Dismissed before parsing, so the dialog closes even when the body is not valid
                // JSON.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject mJSONObject = jsonObject.optJSONObject("data");
                        // When code is 200 but data is absent, nothing is posted and the view
                        // stays as it was.
                        if (mJSONObject != null) {
                            total = mJSONObject.optInt("total");
                            JSONArray array = mJSONObject.optJSONArray("list");
                            Gson gson = new Gson();
                            // Gson maps each list item to a CoffersDetailedBean through a
                            // TypeToken, because the element type of a generic List is otherwise
                            // lost at runtime.
                            beanList = gson.fromJson(array.toString(), new TypeToken<List<CoffersDetailedBean>>() {
                            }.getType());

                            getHandler().sendEmptyMessage(0);
                        }
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastLog("获取失败，请重试");
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "onFail : " + result);
                mLoadingDialog.dismiss();
                ToastLog("获取失败，请重试");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

/*
 * Fetches the user's download list in pages of limit items and deletes single downloads, reporting
 * results to the screen through IMyDownLoadActivityView. Refresh and load-more set the page
 * counter. The paged request then posts its parsed reply to the handler as message 0 carrying the
 * requested page, or as message 1 on failure. handleMessage turns that into setData with status 0
 * for a first page and 1 for later ones. A successful delete triggers a refresh from page 1, so
 * the list is rebuilt rather than patched.
 */
package com.evvarix.xtk.student.fragment.mystudy.mydownload;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.MyDownLoadBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDownLoadActivityPresenter extends ControlPresenter<IMyDownLoadActivityView> {
    private ArrayList<MyDownLoadBean> myDownLoadBeanList = new ArrayList<>();
    /**
     * Page size sent to the server; the screen also compares each page's size with it to decide
     * whether more pages exist.
     */
    public int limit=10;
    /**
     * 1-based page index. Refresh resets it and load-more increments it. A list reply carries the
     * page it asked for, and handleMessage reads this field only for a failure, to tell a first
     * page from later ones.
     */
    private int pagenum=1;

    public MyDownLoadActivityPresenter(IMyDownLoadActivityView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial load uses the current pagenum, which is 1 on a fresh presenter; the handler
        // is set up only after the request is issued.
        getMyDownLoadList(limit,pagenum);
        initHandler();
    }
    public void getMyDownLoadList(){
        // Refresh restarts at page 1, so handleMessage reports status 0 and the screen replaces
        // its list.
        pagenum=1;
        getMyDownLoadList(limit,pagenum);
    }
    public void getMyDownLoadListLoadMore(){
        // Load-more asks for the next page; for example after page 1, pagenum becomes 2 and the
        // reply arrives with arg1 2, giving status 1.
        pagenum=pagenum+1;
        getMyDownLoadList(limit,pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // arg1 is the page the request asked for, not the field, so a reply is classified
                // by its own page even if pagenum has changed since.
                if (msg.arg1==1){
                    mView.setData((ArrayList<MyDownLoadBean>) msg.obj,0);
                }else {
                    mView.setData((ArrayList<MyDownLoadBean>) msg.obj,1);
                }
                break;
            case 1:
                // Failure messages carry no page, so the current field decides whether the screen
                // treats this as a failed first page or a failed load-more.
                if (pagenum==1){
                    mView.setData(null,0);
                }else {
                    mView.setData(null,1);
                }
                break;
        }
    }

    /**
     * The pagenum parameter shadows the field, and the callback reads this parameter, so each
     * reply reports the page it requested.
     */
    public void getMyDownLoadList(int limit ,int pagenum  ) {
        HashMap<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(limit));
        param.put("pagenum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/api/download/my", param, "1",new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();

                        // Gson maps the data array to beans, and the result also replaces the
                        // presenter's list field.
                        myDownLoadBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyDownLoadBean>>() {
                        }.getType());

                        // Message 0 carries the requested page in arg1 and the parsed list as obj.
                        getHandler().obtainMessage(0, pagenum, 0, myDownLoadBeanList).sendToTarget();

                    }else if (jsonObject.optInt("code")==401){
                        // 401 ends the session instead of updating the list, so the screen gets no
                        // setData for this reply.
                        exitLogin();
                    }else if (getHandler() != null) {
                        // Any other code counts as a failure and reaches the screen as setData
                        // with a null list.
                        getHandler().sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is reported the same way as a server failure.
                    if (getHandler() != null) {
                        getHandler().sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                if (getHandler() != null) {
                    getHandler().sendEmptyMessage(1);
                }
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Asks the server to delete one download by courseware id and shows the server's message as a
     * toast.
     */
    public void delDownLoad(final String courseware_id){
        final NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/download/del");
        try {
            netMessage.append("courseware_id", courseware_id);
            sendPostMessage(netMessage,true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                           String message = jsonObject.optString("message");
                            ToastLog(message);
                            // Reloading from page 1 makes the removed item disappear from the
                            // list.
                            getMyDownLoadList();

                        }else if (jsonObject.optInt("code")==401){
                            exitLogin();
                        }else if (jsonObject.optInt("code")==405){
                            Log.e(TAG, "onSuccess: "+ jsonObject.optString("message") );
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("取消失败");
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

/*
 * Loads the online-teacher list page by page for the teacher list screen. onCreate shows a loading
 * dialog and requests the first page. Later calls come from the view's refresh listener (type 0)
 * and load-more listener (type 1). Each reply is parsed with Gson into OnLineTeacherBean items and
 * posted to the handler, whose message 0 passes the page and its type to the view. pagenum is the
 * paging state shared across those calls.
 */
package com.evvarix.xtk.student.onlineteacher;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线教师更多
 */
public class OnLineTeacherMorePresenter extends ControlPresenter<IOnLineTeacherMoreView> {
    private List<OnLineTeacherBean> onleneTeaList;
    /**
     * Shown only in onCreate; onSuccess and onFail dismiss it after every request.
     */
    private LoadingDataDialog mLoadingDialog;
    private int pagenum = 1;
    /**
     * Public because the view compares each page's size with it to decide whether more pages
     * remain.
     */
    public int limit = 10;

    public OnLineTeacherMorePresenter(IOnLineTeacherMoreView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("名师约课");
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // The first load uses type 0, so paging starts at page 1.
        sendOnlineTeacherMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // arg1 carries the request type and obj the parsed list. obj is null after a
                // failure or after a code other than 200 and 401.
                mView.setOnLineTeaList((List<OnLineTeacherBean>) msg.obj, msg.arg1);
                break;
        }
    }

    @Override
    public void exit() {
        super.exit();
    }

    public void sendOnlineTeacherMessage(final int type) {
        // Type 0 restarts at page 1; any other type moves one page on before sending. After a
        // first load, a load-more therefore asks for page 2 with pageSize 10.
        if (type == 0) {
            pagenum = 1;
        } else {
            pagenum++;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(limit));
        params.put("pageNum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/japi/user/onlineTeachers", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                mLoadingDialog.dismiss();
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOnlineTeacherMessage message ::: " + jsonObject.optString("message"));
                    // Codes other than 200 and 401 hand the view an empty page.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The teachers sit in the list array under the data object of the reply.
                        JSONArray jsonArray = data.optJSONArray("list");
                        Gson gson = new Gson();
                        onleneTeaList = gson.fromJson(jsonArray.toString(), new TypeToken<List<OnLineTeacherBean>>() {
                        }.getType());
                        // The page travels in msg.obj and type in msg.arg1, so the view knows which
                        // page this was.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, onleneTeaList));
                    } else if (jsonObject.optInt("code") == 401) {
                        // On 401 the session ends through exitLogin and no page is posted to the
                        // handler.
                        exitLogin();
                    } else {
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }
                } catch (JSONException e) {
                    // A malformed body leaves the list as it is and finishes the load.
                    e.printStackTrace();
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                // A failed request still posts a null page, so the view can end its refresh or
                // load-more state.
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

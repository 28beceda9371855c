/*
 * Loads the course list page by page from the lubo index endpoint and hands each result to the
 * view through the presenter's handler. onCreate sets the title, creates the handler, shows a
 * loading dialog and requests the first page. sendRecordeCourseMessage tracks the page number; its
 * network callback parses the reply and posts message 0, and handleMessage turns that into a
 * setRecCourseData call carrying the same type. The loading dialog is created once and dismissed
 * after every reply or failure.
 */
package com.evvarix.xtk.student.recordeseries;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.RecordeCourseBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordSeriesPresenter extends ControlPresenter<IRecordSeriesView> {
    private int slectEdId, selectGlId;
    private List<RecordeCourseBean> recCourseList;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Page number sent with the next request; starts at 1.
     */
    int recPage = 1;
    public RecordSeriesPresenter(IRecordSeriesView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("录播课");
        // The handler must exist before the first request, because the network callback posts its
        // result through getHandler().
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        sendRecordeCourseMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj carries the page's own list and msg.arg1 the request type.
            case 0:
                mView.setRecCourseData((List<RecordeCourseBean>) msg.obj, msg.arg1);
                break;
        }
    }

    /**
     * 发送同步网络数据消息
     */
    public void sendRecordeCourseMessage(final int type) {
        // Type 0 restarts from page 1 and any other type asks for the next page: after the first
        // load and two load-mores the page is 3, and a refresh sets it back to 1.
        if (0 == type) {//刷新
            recPage = 1;
        } else {//加载更多
            recPage++;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(recPage));
        sendMessage(platform.getApiHost() + "/api/lubo/index",
                param, "2", new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.e(TAG, "onSuccess : " + data);
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                            // Only code 200 yields a page. Other codes leave the view's data
                            // untouched and finish the load with an empty page.
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                                Gson gson = new Gson();
                                // Gson needs the TypeToken to keep the element type of the generic
                                // list.
                                recCourseList = gson.fromJson(jsonArray.toString(), new TypeToken<List<RecordeCourseBean>>(){}.getType());
                                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, recCourseList));
                            } else if (jsonObject.optInt("code") == 401) {
                                // A 401 reply posts no message, so the view gets no
                                // setRecCourseData call for this request.
                                exitLogin();
                            } else {
                                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                            }
                            mLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingDialog.dismiss();
                            // A reply that is not valid JSON is reported as an empty page, so the
                            // view still finishes its refresh or load-more.
                            getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        mLoadingDialog.dismiss();
                        // A network failure also reports an empty page with the request type.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }

}

/*
 * Loads the first page of exam-focus entries for a list screen and hands it to the view. onCreate
 * sets the title, shows a loading dialog and posts message 0 to the presenter's handler.
 * handleMessage answers message 0 by sending the paged request. The success callback parses the
 * reply into courseTestFocList and posts message 1, which pushes that list to the view. The
 * loading dialog is shared state that each response path dismisses.
 */
package com.evvarix.xtk.student.examinationfocus;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationFocusMorePresenter extends ControlPresenter<IExaminationFocusMoreView> {

    /**
     * Written by the network callback and read when message 1 is handled; message 1 is posted only
     * after this assignment, so the view gets the freshly parsed list.
     */
    private List<CourseTestFocusBean> courseTestFocList;
    private LoadingDataDialog mLoadingDialog;

    public ExaminationFocusMorePresenter(IExaminationFocusMoreView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("考试焦点");//设置 title
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // The handler is set up here, before the next line posts to it, because the request is
        // started through a handler message rather than called directly.
        initHandler();
        getHandler().sendEmptyMessage(0);//请求数据
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://考试焦点 请求数据
                // Asks for page 1 with at most 10 entries.
                sendCourseTestFocusdMessage(10, 1);
                break;
            case 1://考试焦点 刷新UI
                mView.setExaFocList(courseTestFocList);
                break;
        }
    }
    /**
     *
     @param limit 当前页限制数量
     @param pagenum 要获取的页数
     */

    public void sendCourseTestFocusdMessage(int limit, int pagenum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("pagenum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/api/course/test_focus_list", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOnlineTeacherMessage message ::: " + jsonObject.optString("message"));
                    // Code 200 parses the array under data.data with Gson; 401 calls exitLogin;
                    // any other code leaves the list as it was and only closes the dialog.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = dataObject.optJSONArray("data");
                        Gson gson = new Gson();
                        courseTestFocList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseTestFocusBean>>() {
                        }.getType());
                        // The list reaches the view through the handler instead of straight from
                        // this callback.
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                    // Dismissed after either branch, and again in the catch block and in onFail,
                    // so the dialog closes on every outcome that reaches a callback.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

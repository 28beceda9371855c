/*
 * Drives the teacher's courseware tab. On creation it reads the stored user into the view and
 * requests page 1, then serves the refresh, load-more and delete requests that come from the view.
 * Each list request posts to the platform API, and its callback parses the JSON reply, updates the
 * running list and the page counter, and hands the page back on the handler thread as message 0.
 * Deleting goes through a confirm dialog, and a successful delete starts a fresh page-1 load, so
 * the accumulated list is rebuilt from its first page. A 401 reply from either call logs the user
 * out.
 */
package com.evvarix.xtk.teacher.fragment.coursewaremanage;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the courseware tab: loads the list page by page and deletes items. Results reach
 * the view through handler message 0, whose obj is the page and arg1 the load type.
 */
public class CourseWareManageFragmentPresenter extends ControlPresenter<ICourseWareManageFragmentView> {

    /**
     * Cleared in onCreate, so once creation has run, onResume re-reads the user each time it
     * passes the tab check.
     */
    private boolean isStartEnter = true;
    private UserBean userBean;
    private CustomPromptDialog mCustomPromptDialog;
    /**
     * Number of the last page that loaded with code 200; load-more requests ask for the page after
     * it.
     */
    private int livePage = 1;
    private List<CourseWareBean> courseWareList;
    /**
     * Every item loaded since the last type-0 load, in page order; showChooseDialog indexes it
     * with the row position passed from the view.
     */
    private List<CourseWareBean> loadedCourseWareList = new ArrayList<>();

    public CourseWareManageFragmentPresenter(ICourseWareManageFragmentView mView) {
        super(mView);
    }

    /**
     * Returns only the most recent page, not the accumulated list, and null before the first
     * successful load.
     */
    public List<CourseWareBean> getData(){
        List<CourseWareBean> data = new ArrayList<>();
        return courseWareList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        mView.setUserInfo(userBean);
        isStartEnter = false;
        // initHandler must run before the first request, because every list callback posts its
        // result through getHandler().
        initHandler();
        // The dialog exists only from here on; before this, showChooseDialog does nothing.
        mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);
        sendCourseWareMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.obj is the reply's page and msg.arg1 the type given to sendCourseWareMessage,
                // so the view can tell a first-page load from a following page.
                mView.setCourseWareData((List<CourseWareBean>) msg.obj, msg.arg1);
                break;
        }
    }

    /**
     * index is looked up in loadedCourseWareList only when the user confirms, not when the dialog opens.
     */
    public void showChooseDialog(final int index) {
        if (mCustomPromptDialog != null) {
            mCustomPromptDialog.setTitle("提示");
            mCustomPromptDialog.setMessage("确认要删除吗？");
            mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                }

            });
            mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                    sendDelCourseWareMessage(loadedCourseWareList.get(index).getId());
                }
            });
            mCustomPromptDialog.show();
        }
    }

    /**
     * Type 0 resets to page 1; any other value asks for the next page. After a refresh and two
     * load-mores, livePage is 3. The counter moves only after a successful load, so a failed
     * request can be retried for the same page.
     */
    public void sendCourseWareMessage(final int type) {
        final int page;
        if (type == 0) {
            page = 1;
        } else {
            // Example: with livePage 2, type 1 asks for page 3, and livePage becomes 3 only in the
            // success branch.
            page = livePage + 1;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        // The callback captures type and page, so each response reports the load type of its own
        // request back to the view.
        sendMessage(platform.getApiHost() + "/api/course/warelist", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {

                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 touches the lists and the counter; a 200 with an empty list
                    // still sets livePage to the requested page.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        // Replaces courseWareList with this page alone; earlier pages are kept in
                        // loadedCourseWareList.
                        courseWareList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseWareBean>>() {
                        }.getType());
                        // A type-0 load starts a new accumulated list, so after a refresh,
                        // positions count again from the first item of page 1.
                        if (type == 0) {
                            loadedCourseWareList = new ArrayList<>();
                        }
                        loadedCourseWareList.addAll(courseWareList);
                        livePage = page;
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, courseWareList));

                    } else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    } else {
                        // Other codes, JSON errors and network failures all post an empty list
                        // with the same type, which lets the view stop its refresh or load-more
                        // state.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, new ArrayList<CourseWareBean>()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, new ArrayList<CourseWareBean>()));
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, new ArrayList<CourseWareBean>()));
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    public void sendDelCourseWareMessage(int courseware_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseware_id", String.valueOf(courseware_id));
        sendMessage(platform.getApiHost() + "/api/course/delware", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendDelCourseWareMessage message ::: " + jsonObject.optString("message"));
                    // A successful delete reloads as a refresh (type 0), which resets both the
                    // page counter and the accumulated list.
                    if (jsonObject.optInt("code") == 200) {
                        sendCourseWareMessage(0);
                    } else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("删除失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String tabId = XtlApplication.from().getTabId();
        LogUtils.e(TAG, " onResume ::::: " + tabId);
        // The tab id is compared with the same title the view puts in its header, so the user info
        // is re-read only when the application's tab id matches that title.
        if (tabId.equals("课件管理")) {
            if (!isStartEnter) {
                userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
                mView.setUserInfo(userBean);
            }
        }
    }
}

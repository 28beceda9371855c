/*
 * Loads course recommendations one page at a time for the view. onCreate shows a loading dialog
 * and posts message 0, and the handler answers it by requesting the first page.
 * sendCourseRecommendMessage sets pagenum for a refresh or a load-more, and fetches recommendList
 * with pageSize and pageNum. It parses data.list with Gson into CourseRecBean objects and posts
 * message 1. handleMessage then passes the list and the load type to setCourseData. A null list
 * stands for a failed or rejected request.
 */
package com.evvarix.xtk.student.courseIntroduction;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseIntroductionMorePresenter extends ControlPresenter<ICourseIntroductionMoreView> {
    /**
     * Page number starting at 1, shared by refreshes and load-mores.
     */
    private int pagenum = 1;
    private List<CourseRecBean> courseRecList;
    private LoadingDataDialog mLoadingDialog;
    /**
     * The view compares each page's size with this value to decide whether more pages remain.
     */
    public int limit = 10;

    public CourseIntroductionMorePresenter(ICourseIntroductionMoreView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程推荐");
        // Created once here, and every response path except an unparsed 401-free failure dismisses
        // it; a dismiss on a dialog that is not showing does nothing visible.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        initHandler();
        // The first request goes through the handler queue instead of running inside onCreate.
        getHandler().sendEmptyMessage(0);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                sendCourseRecommendMessage(0);
                break;
            case 1:
                mView.setCourseData((List<CourseRecBean>) msg.obj, msg.arg1);
                break;
        }
    }

    public void sendCourseRecommendMessage(final int loadType) {
        // Example: a refresh sets page 1, and two load-mores after it request pages 2 and 3; the
        // page counter moves before the request is sent.
        if (loadType == 0) {
            pagenum = 1;
        } else {
            pagenum += 1;
        }
        HashMap<String, String> content = new HashMap<>();
        content.put("pageSize", String.valueOf(limit));
        content.put("pageNum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/japi/course/recommendList", content, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject messageJsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + messageJsonObject.optString("message"));
                    if (messageJsonObject.optInt("code") == 200) {
                        // The page's items are read from the list array inside the data object.
                        JSONArray jsonArray = messageJsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        courseRecList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseRecBean>>() {
                        }.getType());
                        // The page travels in obj and loadType in arg1 to handleMessage.
                        getHandler().sendMessage(getHandler().obtainMessage(1, loadType, 0, courseRecList));

                    } else if (messageJsonObject.optInt("code") == 401) {
                        // On 401 no message is posted, so the view's list is left as it was; the
                        // dialog is still dismissed below.
                        exitLogin();
                    } else {
                        // Any other code posts a null list, which the view treats as an empty
                        // page.
                        getHandler().sendMessage(getHandler().obtainMessage(1, loadType, 0, null));
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastLog("获取失败");
                    mLoadingDialog.dismiss();
                    // A parse error shows a toast and delivers an empty result, so the view still
                    // stops its refresh or load-more indicator.
                    getHandler().sendMessage(getHandler().obtainMessage(1, loadType, 0, null));
                }

            }

            @Override
            public void onFail(int statusCode, String error) {
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(1, loadType, 0, null));
            }

            @Override
            public void sending(int curr, int total) {

            }
        });
    }
}

/*
 * Fetches pages of courses from the /api/courses/lubo endpoint and hands them to the view on the
 * presenter's handler. pagenum holds the page last asked for: the no-argument sendOrderMessage
 * resets it to 1, and sendOrderLoadMore raises it. The network callback parses the reply and posts
 * what 0 with the list, or what 1 with none, carrying the requested page in arg1. handleMessage
 * maps page 1 to status 0 and any other page to status 1 before calling setData.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.CourseBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgrammentFragmentPresenter extends ControlPresenter<IProgrammentFragmentView> {

    /**
     * Public so the fragment can compare a reply's size with it; fewer items than this means the
     * last page was reached.
     */
    public int limit = 10;
    private int pagenum = 1;
    /**
     * Holds only the most recent page; each successful reply replaces it.
     */
    private ArrayList<BaseCourseBean> courseBeanList;

    public ProgrammentFragmentPresenter(IProgrammentFragmentView iMyStudyFragmentView) {
        super(iMyStudyFragmentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the presenter is created, before any refresh or
        // scroll.
        sendOrderMessage(limit, pagenum);
        initHandler();

    }


    /**
     * 获取当前的列表
     */
    public void sendOrderMessage() {
        // Going back to page 1 makes the reply arrive with status 0, which the view treats as a
        // fresh list.
        pagenum = 1;
        sendOrderMessage(limit, pagenum);

    }

    /**
     * 当前列表继续加载
     */
    public void sendOrderLoadMore() {
        // The page number is raised before the request is sent. Each reply carries the page it
        // asked for, so pages 2 and later report status 1.
        pagenum++;
        sendOrderMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 0 carries a parsed list in obj; what 1 signals failure and carries no list.
        switch (msg.what) {
            case 0:
                // Status depends on the page of the request that produced the list (arg1).
                if (msg.arg1 == 1) {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj, 0);

                } else {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj, 1);
                }

                break;
            case 1:
                if (msg.arg1 == 1) {
                    // A null list with status 0 makes the view hide the list; with status 1 it
                    // only stops loading more.
                    mView.setData(null, 0);
                } else {
                    mView.setData(null, 1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取当前的列表
     *
     * @param limit   每页显示多少条
     * @param pagenum 第几页
     */
    public void sendOrderMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Both values are sent as strings under the keys limit and pagenum.
        param.put("limit", String.valueOf(limit));
        param.put("pagenum", String.valueOf(pagenum));

        sendMessage(platform.getApiHost() + "/api/courses/lubo", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 stores the list and notifies the view. 401 logs out. Other
                    // codes and JSON errors are reported to the view as a failure.
                    if (jsonObject.optInt("code") == 200) {

                        // The reply is expected as data.list; Gson turns each element into a
                        // CourseBean, which the fragment relies on when it casts a tapped item.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObject1.optJSONArray("list");
                        Gson gson = new Gson();

                        courseBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseBean>>() {
                        }.getType());
                        getHandler().obtainMessage(0, pagenum, 0, courseBeanList).sendToTarget();

                    } else if (jsonObject.optInt("code") == 401) {
                        // A 401 reply ends the session and posts nothing to the view.
                        exitLogin();
                    } else {
                        getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                // On a network failure a toast is shown, and the failure is posted only if the
                // handler exists.
                ToastLog("获取失败");
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                }

            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

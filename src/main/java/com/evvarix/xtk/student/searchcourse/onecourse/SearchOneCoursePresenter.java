/*
 * Runs a paged course search against the platform's API host and delivers each page to the view on
 * the handler's thread. A position of 0 restarts at page one and any other position advances the
 * page counter, so refresh and load-more share one method. The JSON reply is parsed with org.json,
 * its data.list is converted to SeachBean objects by Gson, and the result is posted as message 0.
 * onCreate must run before any request, because it sets up the handler and the loading dialog that
 * every request uses.
 */
package com.evvarix.xtk.student.searchcourse.onecourse;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.SeachBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages course search results and hands each page to the view on the handler thread through
 * message 0, with the page as obj and the request's position as arg1.
 */
public class SearchOneCoursePresenter extends ControlPresenter<ISearchOneCourseView> {
    /**
     * Created in onCreate with the activity context and shown only when the caller asks for it.
     */
    private LoadingDataDialog mLoadingDialog;

    /**
     * Holds the most recently parsed page; each successful reply replaces it rather than adding to
     * it.
     */
    private List<SeachBean> searchCourseList;

    /**
     * Sent as pageSize. The view also compares each page's length with it to decide whether more
     * pages exist.
     */
    public int limit = 15;
    /**
     * One-based page counter kept across requests: position 0 resets it to 1 and any other
     * position increments it.
     */
    private int pagenum = 1;

    public SearchOneCoursePresenter(ISearchOneCourseView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(),0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent unless the reply is 401; obj is that response's list (null on failure) and
            // arg1 the position from that request.
            case 0:
                mView.setCourseData((List<SeachBean>) msg.obj, msg.arg1);
                break;
        }
    }



    /**
     * 搜索课程
     */
    public void sendCourseSearchMessage(int position, String keyword,boolean isShowDialog) {
        if (isShowDialog){
            mLoadingDialog.show();
        }
        // Example: a search requests page 1, two load-mores request pages 2 and 3, and a
        // pull-to-refresh goes back to page 1.
        if (position == 0) {
            pagenum = 1;
        } else {
            pagenum = pagenum + 1;
        }
        // Stays empty for a null or empty keyword, so the request still carries a keyword
        // parameter.
        String url = "";
        try {
            if(!TextUtils.isEmpty(keyword)){
                url = URLEncoder.encode(keyword, "utf-8");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", String.valueOf(limit));
        param.put("pageNum", String.valueOf(pagenum));
        param.put("keyword", url);

        String path = platform.getApiHost() + "/japi/course/search";
        sendMessage(path, param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    // The reply is expected as a JSON string; a parse failure ends up in the catch
                    // below.
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Code 200 carries data.list; 401 logs the user out; other codes post a null
                    // list.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");

                        Gson gson = new Gson();
                        //拿到list
                        searchCourseList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SeachBean>>() {
                        }.getType());
                        // The list and position go to handleMessage for setCourseData.
                        getHandler().sendMessage(getHandler().obtainMessage(0,position,0,searchCourseList));
                    }else if (jsonObject.optInt("code") == 401){
                        //退出登陆
                        exitLogin();
                    }else {
                        getHandler().sendMessage(getHandler().obtainMessage(0,position,0,null));
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastLog("获取失败");
                    mLoadingDialog.dismiss();
                    // A failed parse still posts a null page with the same position, as a failed
                    // call does.
                    getHandler().sendMessage(getHandler().obtainMessage(0,position,0,null));
                }

            }

            @Override
            public void onFail(int returnCode, String errormsg) {
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
                // Posting null with the request's position lets the view stop its refresh or
                // load-more indicator even when the call fails.
                getHandler().sendMessage(getHandler().obtainMessage(0,position,0,null));
            }
        });
    }
}

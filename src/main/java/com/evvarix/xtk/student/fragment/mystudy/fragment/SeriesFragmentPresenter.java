package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系列课一栏内容显示
 */

public class SeriesFragmentPresenter extends ControlPresenter<ISeriesFragmentView> {

    /**
     * This is the page size, sent as "pageSize". The view also uses it to detect a short last
     * page.
     */
    public int limit = 10;
    private int pagenum = 1;
    private ArrayList<SeriesBean> seriesBeanList;

    public SeriesFragmentPresenter(ISeriesFragmentView iMyStudyFragmentView) {
        super(iMyStudyFragmentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendOrderMessage(limit, pagenum);
        initHandler();

    }


    /**
     * 获取当前的列表
     */
    public void sendOrderMessage() {
        // A refresh restarts at page 1, so the reply is reported with status 0.
        pagenum = 1;
        sendOrderMessage(limit, pagenum);

    }

    /**
     * 当前列表继续加载
     */
    public void sendOrderLoadMore() {
        // The page number is raised before sending. The reply carries it so handleMessage can choose
        // status 1 for pages after the first.
        pagenum++;
        sendOrderMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Status follows the page the reply was requested for. Replies for a page beyond the
                // current one are outdated and dropped.
                if (msg.arg1 > pagenum) {
                    break;
                }
                seriesBeanList = (ArrayList<SeriesBean>) msg.obj;
                if (msg.arg1 == 1) {
                    mView.setData(seriesBeanList, 0);

                } else {
                    mView.setData(seriesBeanList, 1);
                }

                break;
            // This is a failure reply. Null tells the view to stop load-more, and on page 1 to end
            // the refresh and hide the list.
            case 1:
                if (msg.arg1 > pagenum) {
                    break;
                }
                if (msg.arg1 == 1) {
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
     * 获取当前系列课的列表
     *
     * @param limit   每页显示多少条
     * @param pagenum 第几页
     */
    public void sendOrderMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pageSize", String.valueOf(limit));
        // This endpoint takes "pageSize" and "pageNum", not the "limit" and "pagenum" used by the
        // course list.
        param.put("pageNum", String.valueOf(pagenum));

        final int page = pagenum;
        sendMessage(platform.getApiHost() + "/japi/series/studentSeriesList", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 updates the list and the view. 401 logs out. Any other code or
                    // a parse error is reported to the view as a failure.
                    if (jsonObject.optInt("code") == 200) {

                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObject1.optJSONArray("list");
                        Gson gson = new Gson();

                        // Each element of data.list becomes a SeriesBean. handleMessage stores this
                        // list and hands it to the view.
                        ArrayList<SeriesBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<SeriesBean>>() {
                        }.getType());
                        getHandler().obtainMessage(0, page, 0, list).sendToTarget();

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else if (getHandler() != null) {
                        getHandler().obtainMessage(1, page, 0).sendToTarget();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getHandler() != null) {
                        getHandler().obtainMessage(1, page, 0).sendToTarget();
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, page, 0).sendToTarget();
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

/*
 * Fetches recommended series page by page and hands each page to the view through the handler.
 * onCreate sets the title, shows a loading dialog and posts message 0, which requests the first
 * page. Every reply except a 401 posts message 1, carrying the parsed list or null in obj and the
 * request type in arg1, and the handler passes both to setSeriesData. Type 0 restarts at page 1
 * and any other type moves on one page, so refresh and load-more share one page counter.
 */
package com.evvarix.xtk.student.series;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @fileName com.evvarix.xtk.student.series.SeriesIntroductionMorePresenter.java
 */

public class SeriesIntroductionMorePresenter extends ControlPresenter<ISeriesIntroductionMoreView> {

    /**
     * Set from the network callback, which passes it to the handler in message 1.
     */
    private List<SeriesBean> kebaoRecList;

    /**
     * Shown once in onCreate and dismissed on every reply path, the 401 one included.
     */
    private LoadingDataDialog mLoadingDialog;

    //每页显示数量
    public int limit = 10;
    //页码
    private int pagenum = 1;

    public SeriesIntroductionMorePresenter(ISeriesIntroductionMoreView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("推荐课包");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // The handler is set up here, before the next line posts its first message to it.
        initHandler();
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
                // obj is null after a failed or unusable reply, so the view must accept a null
                // list; arg1 is the type that was passed to sendCourseRecommendMessage.
                mView.setSeriesData((List<SeriesBean>) msg.obj, msg.arg1);
                break;
        }
    }

    public void sendCourseRecommendMessage(final int type) {

        // Example: a refresh sets pagenum to 1, and two later load-more calls then request pages 2
        // and 3.
        if (type == 0) {
            pagenum = 1;
        } else {
            pagenum++;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(limit));
        params.put("pageNum", String.valueOf(pagenum));
        // Asks for limit items of page pagenum, so with the defaults the first request sends
        // pageSize 10 and pageNum 1.
        sendMessage(platform.getApiHost() + "/japi/series/recommendSeries", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        // The items are read from data.list and turned into SeriesBean objects by
                        // Gson.
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        kebaoRecList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SeriesBean>>() {
                        }.getType());
                        // The page goes along in msg.obj and the type in msg.arg1, so the view
                        // knows whether this page replaces or extends the list.
                        getHandler().sendMessage(getHandler().obtainMessage(1, type, 0, kebaoRecList));
                    } else if (jsonObject.optInt("code") == 401) {
                        // A 401 ends the session and sends no page to the view, so the list's
                        // refresh and load-more state is left as it was.
                        exitLogin();
                    } else {
                        // Any other code still sends a null page, so the view can stop its refresh
                        // and load-more indicators.
                        getHandler().sendMessage(getHandler().obtainMessage(1, type, 0, null));
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable text ends the same way as a network failure: a toast, the dialog
                    // dismissed and a null page.
                    ToastLog("获取失败");
                    mLoadingDialog.dismiss();
                    getHandler().sendMessage(getHandler().obtainMessage(1, type, 0, null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A failed request ends the same way as unparsable text.
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(1, type, 0, null));
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

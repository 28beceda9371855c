/*
 * Fetches one page of a series' courses from the server and passes it to the fragment.
 * sendTeaClassMessage keeps the page number, posts seriesId, pageSize and pageNum, and on a code
 * 200 reply parses the data.list array with Gson. The list travels through the handler as a
 * message with what 0, the load type in arg1 and the list in obj, and handleMessage hands it to
 * the view. Parse errors and failed requests deliver an empty list instead, and a 401 code calls
 * exitLogin.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.teacherclass;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.TeaSeriesClassBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherClassPresenter extends ControlPresenter<ITeacherClassFragment> {

    private List<TeaSeriesClassBean> teaClassList;
    /**
     * Page size sent as pageSize; the fragment compares each page's length with it to decide
     * whether more pages exist.
     */
    public int limit = 10;
    /**
     * 1-based page number kept across requests.
     */
    private int pagenum = 1;

    public TeacherClassPresenter(ITeacherClassFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the handler that the request callbacks post their results to through getHandler.
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.arg1 is the type and msg.obj the page list passed to obtainMessage.
                mView.setTeaClassData((List<TeaSeriesClassBean>) msg.obj, msg.arg1);
                break;
        }
    }


    /**
     * Type 0 resets the page to 1 and any other type advances it, so a refresh followed by two
     * load-mores requests pages 1, 2 and 3.
     */
    public void sendTeaClassMessage(int uid, final int type) {
        if (type == 0) {
            pagenum = 1;
        } else {
            pagenum += 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("seriesId", String.valueOf(uid));
        params.put("pageSize", String.valueOf(limit));
        params.put("pageNum", String.valueOf(pagenum));

        sendMessage(platform.getApiHost() + "/japi/series/listSeriesCourses", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 delivers data. 401 calls exitLogin and any other code sends
                    // nothing to the view.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = optJSONObject.optJSONArray("list");
                        Gson gson = new Gson();
                        teaClassList = gson.fromJson(jsonArray.toString(), new TypeToken<List<TeaSeriesClassBean>>() {
                        }.getType());
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, teaClassList));
                    } else if (jsonObject.optInt("code") == 401) {
                        //需重新登陆
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    teaClassList = new ArrayList<>();
                    // An unparseable response still reaches the view, as an empty list, so it can
                    // stop refreshing.
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, teaClassList));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode : " + errorCode + " result : " + result);
                teaClassList = new ArrayList<>();
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, teaClassList));

            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

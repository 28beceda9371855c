/*
 * Fetches one page of a teacher's series from the teacherSeriesList endpoint and hands it to the
 * view. sendTeaClassMessage sets the page number (back to 1 for type 0, one higher for any other
 * type), sends teacherId, pageSize and pageNum, and parses the JSON reply into SeriesBean objects.
 * Every outcome except code 401 is posted as handler message 0, with the type in arg1.
 * handleMessage turns that message into a setTeaClassData call. The handler is set up in onCreate.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherSeriesPresenter extends ControlPresenter<ITeacherSeriesFragment>{

    /**
     * Last parsed page, overwritten on each successful reply; it holds one page, not the whole
     * list.
     */
    private List<SeriesBean> teaClassList;
    /**
     * Sent as pageSize; the fragment also compares each page's length with it to tell whether more
     * pages remain.
     */
    public int limit = 10;
    /**
     * Page number of the latest request, starting at 1.
     */
    private int pagenum = 1;

    public TeacherSeriesPresenter(ITeacherSeriesFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // arg1 carries the request type, so the view sees 0 for refresh and 1 for
                // load-more; obj is the page, or null on failure.
                mView.setTeaClassData((List<SeriesBean>) msg.obj, msg.arg1);
                break;
            default:
                break;
        }
    }

    public void sendTeaClassMessage(int uid, final int type){
        // Example: a refresh sends page 1, and two later load-more calls send pages 2 and 3.
        if(type == 0){
            pagenum = 1;
        }else{
            pagenum ++;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("teacherId",String.valueOf(uid));
        params.put("pageSize", String.valueOf(limit));
        params.put("pageNum",String.valueOf(pagenum));
        // type is final so the callback can pass it back with the result.
        sendMessage(platform.getApiHost() + "/japi/series/teacherSeriesList", params, "2", new OnNetResultCallback() {

            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : "+result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 replaces the list and notifies the view. Code 401 ends the
                    // login session, and other codes post a null page.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        // A TypeToken supplies the generic List<SeriesBean> type, which a plain
                        // class literal cannot express.
                        teaClassList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SeriesBean>>() {
                        }.getType());
                        // The page and its type travel with the message, so the view knows whether
                        // this page is a refresh or a further page.
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,teaClassList));
                    }else if (jsonObject.optInt("code") == 401){
                        exitLogin();
                    }else{
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error is delivered the same way as an unsuccessful code: a null page
                    // of the same type.
                    getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode : "+errorCode + " result : "+result);
                // A network failure also yields a null page, so the view still stops refreshing
                // and ends load-more.
                getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
            }


        });

    }
}

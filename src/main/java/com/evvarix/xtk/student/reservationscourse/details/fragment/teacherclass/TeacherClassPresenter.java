/*
 * Fetches a teacher's courses page by page from the attention teachercourse endpoint and passes
 * each page to the view on the presenter's handler. sendTeaClassMessage keeps the page counter:
 * type 0 restarts at page 1 and any other type moves to the next page. The network callback parses
 * the reply and posts message 0 with the type in arg1, and handleMessage delivers it to
 * setTeaClassData. onCreate sets up the handler, so it must run before any answer is posted.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.TeaClassBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherClassPresenter extends ControlPresenter<ITeacherClassFragment> {
    /**
     * Public because the fragment compares each page's size with it to decide whether more pages
     * remain.
     */
    public int limit = 10;//每页获取的数据量
    /**
     * Shared across calls; its value is kept between requests so load-more can advance it.
     */
    private int pagenum = 1;//请求页数
    private List<TeaClassBean> teaClassList;
    public TeacherClassPresenter(ITeacherClassFragment mView) {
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
        // Only message 0 is handled; any other what value is ignored.
        switch (msg.what) {
            case 0:
                // arg1 carries the request type, which the view uses as its status.
                mView.setTeaClassData((List<TeaClassBean>) msg.obj, msg.arg1);
                break;
        }
    }

    /**
     * For example, with uid 25, a reload followed by a load-more sets pagenum to 2. That gives the
     * params "/25?limit=10&pagenum=2", sent with the API host plus the endpoint path.
     */
    public void  sendTeaClassMessage(int uid,int type){
        if(type == 0) {
            pagenum = 1;
        } else {
            pagenum ++;
        }
        String params = "/" + uid + "?limit=" + String.valueOf(limit) + "&pagenum=" + String.valueOf(pagenum);
        sendCustomMessage(platform.getApiHost() + "/api/attention/teachercourse",params,new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG," sendCourseRecommendMessage message ::: "+jsonObject.optString("message"));

                    // On code 200, data.list is parsed into teaClassList and handed to the view
                    // through the handler. Code 401 logs the user out. Other codes, a body that is
                    // not JSON and onFail hand the view an empty page.
                    if (jsonObject.optInt("code") == 200){
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        teaClassList = gson.fromJson(jsonArray.toString(),new TypeToken<List<TeaClassBean>>(){}.getType());
                        // The page's list and type go in the message so handleMessage can tell a
                        // reload from an appended page.
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,teaClassList));
                    } else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    } else {
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode : " + errorCode + " result : " + result);
                getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
            }

            // Progress is not reported for this request.
            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

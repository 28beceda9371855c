/*
 * Loads pages of courses from the API and passes each page to the view through the presenter's
 * handler. onCreate sets the title, shows a loading dialog and requests the first page; it calls
 * initHandler before that request because each result is posted through getHandler().
 * sendRecordeCourseMessage resets or advances the shared page counter, posts the request, parses
 * the returned list with Gson and posts it as message 0 with the request type in arg1.
 * handleMessage then forwards that list, or null on an error, to setRecCourseData.
 */
package com.evvarix.xtk.student.recordecourse;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.RecordeCourseBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordeCoursePresenter extends ControlPresenter<IRecordeCourseView> {
    
    private List<RecordeCourseBean> recCourseList;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 by type 0 and is
     * incremented by any other type.
     */
    int recPage = 1;
    private int slectEdId;
    private int selectGlId;
    private LoadingDataDialog mLoadingDialog;
    
    
    public RecordeCoursePresenter(IRecordeCourseView mView) {
        super(mView);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("录播课");
        initHandler();
        // The dialog is created before the first request because every network callback dismisses
        // it.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        
        sendRecordeCourseMessage(0);
        
        
    }
    
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The list is handed over through the handler rather than from the network
                // callback; msg.obj is the page's own list and msg.arg1 is the request type.
                mView.setRecCourseData((List<RecordeCourseBean>) msg.obj, msg.arg1);
                break;
            default:
                break;
                
        }
    }
    
    
    /**
     * Type 0 reloads from page 1, and any other value fetches the next page; for example, after a
     * refresh two load-more calls request pages 2 and then 3. The type reaches the view unchanged
     * in arg1, where it decides between replacing and appending.
     */
    public void sendRecordeCourseMessage(final int type) {
        if (type == 0) {
            recPage = 1;
        } else {
            recPage++;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", recPage + "");
        sendMessage(platform.getApiHost() + "/api/lubo/index", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 yields a list. Code 401 logs the user out without posting any
                    // message, so the view is not told the load ended. Every other code posts a
                    // null page.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        List<RecordeCourseBean> list = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<RecordeCourseBean>>() {
                                }.getType());
                        // Holds only the latest page, not the accumulated list.
                        recCourseList = list;
                        // obtainMessage(what 0, arg1 type, arg2 0, obj list) is the message that
                        // handleMessage unpacks.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, list));
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();

                    } else {
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }
                    // Reached for any parsed response; a body that is not JSON is dismissed below.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                }
                
                
            }
            
            @Override
            public void onFail(int errorCode, String result) {
                // A failure hides the dialog and hands the view an empty page, which finishes the
                // refresh or load-more.
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                
            }
            
            @Override
            public void sending(int total, int current) {
                
            }
        });
        
    }
}

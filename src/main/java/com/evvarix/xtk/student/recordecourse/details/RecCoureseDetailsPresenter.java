/*
 * Loads a course's details, a join signature and a sign link from the API host, and passes the
 * results to the view. Each request callback parses a JSON envelope with code, message and data
 * fields. Code 200 is success, 401 calls exitLogin, and any other code shows a toast. Results are
 * stored in fields first, and an empty handler message is sent afterwards. handleMessage then
 * reads the field for that message code and calls the view. The loading dialog is created in
 * onCreate, so the request methods that show or dismiss it depend on onCreate having run first.
 */
package com.evvarix.xtk.student.recordecourse.details;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public  class RecCoureseDetailsPresenter extends ControlPresenter<IRecCoureseDetailsView> {
      /**
       * Filled by a successful course detail response, then read by handleMessage when it receives
       * message 0.
       */
      private  LiveClassBean   mLiveClassBean;
      private LoadingDataDialog     mLoadingDialog;
      /**
       * Filled by a successful sign link response just before message 4 is sent.
       */
      private  String  signLinkUrl;
    public RecCoureseDetailsPresenter(IRecCoureseDetailsView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog stays visible until the course detail request succeeds or fails; both of its
        // callbacks dismiss it.
        mLoadingDialog    = new LoadingDataDialog(getContext(), 1);
        mLoadingDialog.show();
        // Sets up the handler that getHandler returns; messages sent to it are delivered to
        // handleMessage below.
        initHandler();
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 delivers course data and code 4 delivers the sign link; any other code is ignored
        // here.
        switch (msg.what){
            case 0:
                mView.setRecCourseData(mLiveClassBean);
                break;
            case 4:
              mView.getSignLinkUrl(signLinkUrl);
                break;
        }
    }
    /**
     * The course id is sent as its decimal string under "courseId", for example 57 becomes "57".
     */
    public void sendCourseDeailMessage(int course_id){
        HashMap<String, String> pararm =new HashMap<>();
        pararm.put("courseId", String.valueOf(course_id));
        sendMessage(platform.getApiHost()+"/japi/course/coursedetail",pararm,"2",new OnNetResultCallback() {
            @Override
            public void sending(int count, int current) {

            }
            @Override
            public void onSuccess(Object result) {

                LogUtils.e(TAG,"onSuccess live result :: "+result);

                mLoadingDialog.dismiss();
                String message  ="";
                JSONObject object;
                try {
                    // The dialog is already dismissed at this point, so a JSON parse failure only
                    // prints the stack trace and leaves the screen without data.
                    object = new JSONObject((String) result);
                    int code =  object.optInt("code");
                    message = object.optString("message");
                    LogUtils.e(TAG,"sendTeacherLiveListMessage message ::: "+message);
                    // On code 200 the "data" object is mapped onto a LiveClassBean. A 401 response
                    // logs the user out. Any other code shows a retry toast and closes the screen
                    // through exit().
                    if(code == 200)
                    {
                        JSONObject jsonObject =object.optJSONObject("data");
                            Gson gson = new Gson();
                            // Gson builds the bean from the data object's JSON text; the TypeToken
                            // only supplies the LiveClassBean type.
                            mLiveClassBean = gson.fromJson(jsonObject.toString(), new TypeToken<LiveClassBean>() {
                            }.getType());
                        // The bean reaches the view later, through message 0 in handleMessage, not
                        // directly from this callback.
                        getHandler().sendEmptyMessage(0);

                    }else if(code == 401){
                        exitLogin();
                    }else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                ToastLog("获取数据失败");
            }
        });
    }
    /**
     * Shows the loading dialog and posts the cid. On code 200 it stores the returned id, sign and
     * room_id in preferences, then sends message 1.
     */
    public void sendLiveUserSig(String  cid){
        mLoadingDialog    .show();
        HashMap<String, String> param = new HashMap<>();
        param.put("cid",cid);
        sendMessage(platform.getApiHost()+"/api/joinsign",param,"1", new OnNetResultCallback() {
            @Override
            public void sending(int count, int current) {

            }
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG,"onSuccess : "+result);
                mLoadingDialog.dismiss();
                JSONObject object;
                try {
                    object = new JSONObject((String) result);
                    int code =  object.optInt("code");
                    String message = object.optString("message");
                    LogUtils.e(TAG," sendLiveUserSig message ::: "+message);
                    if(code == 200)
                    {
                        LogUtils.e(TAG," message ::: "+object.optString("message"));
                        JSONObject jsonObject =object.optJSONObject("data");
                        // When a key is missing, optString stores "" and optInt stores 0 instead
                        // of failing.
                        PreferencesUtils.putString(getContext(),"userId", jsonObject.optString("id"));
                        PreferencesUtils.putString(getContext(),"userSig", jsonObject.optString("sign"));
                        PreferencesUtils.putInt(getContext(),"room_id", jsonObject.optInt("room_id"));
                        getHandler().sendEmptyMessage(1);
                    }else if(code == 401){
                        exitLogin();
                    }else {
                        ToastLog(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG,"onFail : "+result);
                mLoadingDialog.dismiss();
                ToastLog("进入失败，请重试");
            }
        });
    }
    /**
     * Unlike the course detail request, this one neither shows nor dismisses the loading dialog.
     * It expects "data" to be a plain string URL.
     */
    public void  getSignLinkUrl(int  id){
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId",String.valueOf(id));
        sendMessage(platform.getApiHost()+"/japi/course/japi/getSignLinkUrl",param,"2", new OnNetResultCallback() {
            @Override
            public void sending(int count, int current) {

            }
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG,"onSuccess : "+result);
                JSONObject object;
                try {
                    object = new JSONObject((String) result);
                    int code =  object.optInt("code");
                    String message = object.optString("message");
                    LogUtils.e(TAG," sendLiveUserSig message ::: "+message);
                    if(code == 200)
                    {
                        // A missing "data" value gives "", and the view skips playback for an
                        // empty link.
                        signLinkUrl = object.optString("data");
                        getHandler().sendEmptyMessage(4);
                    }else if(code == 401){
                        exitLogin();
                    }else {
                        ToastLog(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errorCode, String result) {
                // A network failure is only logged; the user gets no toast.
                LogUtils.e(TAG,"onFail : "+result);
            }
        });
    }
}

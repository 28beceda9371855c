/*
 * Backs the introduction fragment: it sends collect and cancel-collect requests, fetches a signed
 * play link and re-evaluates paid status, reporting each result to the view. Network callbacks do
 * not call the view directly. They store data or build a message and post it to the presenter's
 * handler, and handleMessage dispatches on the what code to the matching IIntroduceFragment
 * method. Payment requests come from PayPresenter, and this class adds its own handling of codes
 * 1210 and 1211 after the superclass's.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.introduce;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.PayPresenter;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceFragmentPresenter extends PayPresenter<IIntroduceFragment> {
    /**
     * Written by the sign link callback and read when message 4 is handled; together the two form
     * one hand-off.
     */
    private String signLinkUrl;
    /**
     * Course whose paid flag is judged by message 1211; checkLoop replaces it when the fragment
     * receives fresh details.
     */
    private LiveClassBean mLiveClassBean;
    /**
     * Host activity, used to reload course details when message 1210 arrives.
     */
    private RecCoureseDetailsView mActivity;
    public IntroduceFragmentPresenter(IIntroduceFragment mView,LiveClassBean mLiveClassBean,RecCoureseDetailsView activity) {
        super(mView);
        this.mLiveClassBean = mLiveClassBean;
        mActivity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void handleMessage(Message msg) {
        // The superclass sees every message first; the cases below add this screen's reactions.
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                mView.getSignLinkUrl(signLinkUrl);
                break;
            case 0:
                mView.collectionCourseStatus((Boolean)msg.obj);
                break;

            // While payment polling is active, a paid course ends it through paySuccess and
            // refreshes the button, and an unpaid one calls payLoop. Without polling, the view is
            // refreshed straight from the bean's is_pay.
            case 1211:
                if(isNeedPollingPayStatus && mLiveClassBean !=null){

                    if(mLiveClassBean.getIs_pay()==1   ){
                        super.paySuccess();
                        mView.updateIsPay(mLiveClassBean.getIs_pay());
                    }else{
                        super.payLoop();
                    }
                }else{
                    mView.updateIsPay(mLiveClassBean.getIs_pay());
                }
                break;
            case 1210:
                // Asks the activity to reload details for this course id, then closes the loading
                // dialog.
                mActivity.sendCourseDeailMessage(mLiveClassBean.getId());
                dimissDialog();
                break;
        }
    }


    /**
     * isCollection is the current state: false posts to the collect endpoint and true to
     * cancelCollect. Both requests send objId and type course.
     */
    public void sendCollectionCourse(int course_id,final boolean isCollection) {
        showLoadingDialog();
        NetMessage netMessage;
        if(!isCollection){
            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/collect");
        }else{
            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/cancelCollect");
        }

        try {

            netMessage.append("objId", String.valueOf(course_id));
            netMessage.append("type", "course");

            sendPostMessage(netMessage, true, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    dimissDialog();
                    LogUtils.e(TAG, "onSuccess live result :: " + result);

                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                        // Code 200 posts message 0 with the reversed state, e.g. collecting a
                        // course that is not yet collected posts true. 401 logs the user out, and
                        // any other code shows the server message and leaves the state unchanged.
                        if (jsonObject.optInt("code") == 200) {
                            if(!isCollection){
                                ToastLog("收藏成功");
                                getHandler().sendMessage(getHandler().obtainMessage(0,true));
                            }else{
                                ToastLog("取消收藏成功");
                                getHandler().sendMessage(getHandler().obtainMessage(0,false));
                            }


                        } else if (jsonObject.optInt("code") == 401){
                            exitLogin();
                        }else{
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A failure leaves the state unchanged and only tells the user which action
                    // failed.
                    LogUtils.e(TAG, "errorCode " + errorCode + " result " + result);
                    if(!isCollection){
                        ToastLog("收藏失败");
                    }else{
                        ToastLog("取消收藏失败");
                    }

                    dimissDialog();

                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void checkLoop(LiveClassBean mLiveClassBean) {
        // The bean is replaced before 1211 is posted, so the handler judges the fresh is_pay
        // value.
        this.mLiveClassBean= mLiveClassBean;
        getHandler().sendEmptyMessage(1211);
    }


    /**
     * Requests the signed link for a course id. On code 200 the data string is stored and message
     * 4 passes it to the view. 401 logs the user out, other codes show the server message, and a
     * network failure is only logged.
     */
    public void getSignLinkUrl(int id) {

        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", String.valueOf(id));
        this.sendMessage(platform.getApiHost() + "/japi/course/japi/getSignLinkUrl", param, "2", new ControlPresenter.OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        // optString yields an empty string when data is missing, and the
                        // fragment's empty check then ignores it.
                        signLinkUrl = jsonObject.optString("data");
                        getHandler().sendEmptyMessage(4);

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else
                        ToastLog(jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "onFail : " + result);
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

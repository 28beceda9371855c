/*
 * Drives the teacher settings screen: it loads the subject and grade options, the earlier approval
 * data and the user profile, and submits an approval request. onCreate shows a loading dialog and
 * requests class_subject. On success that request starts approve/before and posts message 0, and
 * approve/before posts message 1. Network callbacks store results in fields and post a what-code,
 * and handleMessage passes the stored beans to the view. A 401 from class_subject, approve/before,
 * approve or users/info calls exitLogin, and a set refresh flag makes onResume reload the user
 * info.
 */
package com.evvarix.xtk.teacher.setting;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.teacher.Bean.ApproveBeforeBean;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.SettingSubjectBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.verified.VerifiedView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.SystemUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends ControlPresenter<ISettingView> {
    /**
     * Filled by the approve/before response and read in message 1; it stays null if that request
     * fails.
     */
    private ApproveBeforeBean approveBeforeBean=null;
    /**
     * Rebuilt by setData1 each time message 0 is handled with subject data; null until then.
     */
    public ArrayList<GradleBean> gradleBeenList=null;
    private SettingSubjectBean settingSubjectBean;
    /**
     * Created in onCreate, so the callbacks that dismiss it rely on onCreate having run first.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Replaced by the users/info response; its approve value overwrites the approval bean's state
     * in message 1.
     */
    private UserBean userBean;

    public SettingPresenter(ISettingView mView) {
        super(mView);
        // The view asks for the user from onViewInit, before onCreate; its reply replaces this one.
        // Falls back to a new UserInfoDao when the application has none.
        if (XtlApplication.from().getmUserInfoDao()==null){
             userBean =  new UserInfoDao(getContext()).queryUserInfo();
        }else {
            userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        }
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("设置");
        // Stays up until approve/before returns, or until one of the class_subject failure paths
        // dismisses it.
        mLoadingDialog = new LoadingDataDialog(getContext(),0);
        mLoadingDialog.show();
        mView.setVersion(SystemUtils.getVersionName(getContext()));
        sendSettingSubjectMessage();
    }

    @Override
    public void exit() {
        super.exit();
    }


    /**
     * Opens VerifiedView without extras or a request for a result.
     */
    public void enterVerified(){
        startActivity(VerifiedView.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What-codes: 0 means subjects loaded, 1 means approval data loaded and 3 means user info
        // loaded. Code 2 sets the view state to 2, and none of this class's methods post it.
        switch (msg.what){
            case 0:
                if (settingSubjectBean!=null){
                    mView.setSettingSubjectData(settingSubjectBean);
                    setData1(settingSubjectBean);
                }
                break;
            case 1:
                if (approveBeforeBean!=null){
                    // Replaces the server's state with the user's approve value, so userBean has
                    // to be non-null here.
                    approveBeforeBean.setState(userBean.getApprove());
                    // settingSubjectBean is passed too; message 1 only follows a successful
                    // class_subject response, so it is set by then.
                    mView.setSettingApproveBefore(approveBeforeBean,settingSubjectBean);
                }
                break;
            case 2:
                 mView.setState(2);
                break;
            case 3:
                setUserInfo();
                break;
        }

    }

    /**
     * Does nothing when userBean is null; otherwise it shows the user and caches it.
     */
    public void setUserInfo(){
        if (userBean!=null){
            mView.setUserInfo(userBean);
            // Uses the application's DAO directly, so unlike the constructor it needs that DAO to
            // be non-null.
            XtlApplication.from().getmUserInfoDao().insertTagBeanList(userBean);
        }
    }


    /**
     * Flattens the middle and high grade lists into one list, all unselected. Only the first entry
     * of each group is tagged "middle" or "high", and the rest get an empty tag. For example,
     * middle [A, B] and high [C] give A/"middle", B/"" and C/"high".
     */
    private void setData1(SettingSubjectBean settingSubjectBean) {
         // Replaces the old list rather than appending to it, so handling message 0 again does not
         // duplicate entries.
         gradleBeenList=new ArrayList<>();
        for (int i=0;i<settingSubjectBean.getMiddle().size();i++){
            if (i==0){
                GradleBean gradleBean=new GradleBean( settingSubjectBean.getMiddle().get(i).getId(),settingSubjectBean.getMiddle().get(i).getName(),"middle",false);
                gradleBeenList.add(gradleBean);
            }else {
                GradleBean gradleBean=new GradleBean( settingSubjectBean.getMiddle().get(i).getId(),settingSubjectBean.getMiddle().get(i).getName(),"",false);
                gradleBeenList.add(gradleBean);
            }

        }
        for (int i=0;i<settingSubjectBean.getHigh().size();i++){
            if (i==0){
                GradleBean gradleBean=new GradleBean( settingSubjectBean.getHigh().get(i).getId(),settingSubjectBean.getHigh().get(i).getName(),"high",false);
                gradleBeenList.add(gradleBean);
            }else {
                GradleBean gradleBean=new GradleBean(settingSubjectBean.getHigh().get(i).getId(),settingSubjectBean.getHigh().get(i).getName(),"",false);
                gradleBeenList.add(gradleBean);
            }

        }
    }


    public void sendApproveMessage(){
        sendMessage(platform.getApiHost() + "/api/teacher/approve/before", null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Dismissed before parsing, so the dialog closes whatever the response code
                    // is.
                    mLoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String) result);
                    if(jsonObject.optInt("code") == 200){
                        JSONObject obj = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        approveBeforeBean = gson.fromJson(obj.toString(),
                                new TypeToken<ApproveBeforeBean>() {
                                }.getType());
                        // The view is updated in handleMessage rather than inside this callback.
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }else {
                        ToastLog("获取失败");
                        LogUtils.e(TAG," message fail" + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });

    }


    public void sendSettingSubjectMessage(){
        sendMessage(platform.getApiHost() + "/api/teacher/class_subject", null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if(jsonObject.optInt("code") == 200){
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // Stored before approve/before starts, because handler case 1 reads this
                        // bean alongside the approval data.
                        settingSubjectBean =  gson.fromJson(jsonObject1.toString(),
                                new TypeToken<SettingSubjectBean>() {
                                }.getType());
                        // Chains the approval request here, so approve/before runs only after
                        // subjects load, and it is what finally dismisses the loading dialog.
                        sendApproveMessage();
                        getHandler().sendEmptyMessage(0);

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }else {
                        mLoadingDialog.dismiss();
                        LogUtils.e(TAG," message fail" + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });

    }

    /**
     * Checks description, address and class id in that order, and shows a toast for the first
     * empty one; the subject id is sent without a check.
     */
    public void sendSubmmit(){
        try {
            if (mView.getDesc().isEmpty()){
                ToastUtils.showLongToast(getContext(),"请填写个人介绍");
            }else if (mView.getAddress().isEmpty()){
                ToastUtils.showLongToast(getContext(),"请填写地址");
            }else if (mView.getClassId().isEmpty()){
                ToastUtils.showLongToast(getContext(),"请选择科目年级");
            }else {
                // A JSONException from building this request is caught by the outer catch and only
                // printed.
                NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/teacher/approve");
                netMessage.append("city_id", mView.getAddressId());
                netMessage.append("subject", mView.getSubjectId());
                netMessage.append("class_id", mView.getClassId());
                netMessage.append("desc", mView.getDesc());
                sendPostMessage(netMessage, true, new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            if(jsonObject.optInt("code") == 200){
                                ToastLog("添加成功");
                                L.e("onSuccess","添加成功");
                                if (userBean!=null){
                                    // Only approve value 1 triggers an SMS to the operator after a
                                    // successful submit.
                                    if (userBean.getApprove()==1){
                                      sendSmsToOperator();
                                    }
                                }

                                // Sets the refresh flag that onResume checks, then reloads the
                                // user right away.
                                XtlApplication.from().setIsRefreshUserInfo(true);
                                sendLoginUserInfoMessage();
                            }  else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                ToastLog(jsonObject.optString("message"));
                                LogUtils.e(TAG," message fail" + jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Transport failures of the submit are not reported to the user here.
                    @Override
                    public void onFail(int errorCode, String result) {

                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void sendSmsToOperator(){
        // Sends a POST with no parameters; its result is only logged, and failures are ignored.
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/smsToOperator");
        sendPostMessage(netMessage, true, new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
               LogUtils.e(TAG,"onSuccess:  "+result);
            }

            @Override
            public void onFail(int errorCode, String result) {

            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user info on each resume while the application flag is set.
        if(XtlApplication.from().isRefreshUserInfo()) {
            sendLoginUserInfoMessage();
        }
    }

    public void sendLoginUserInfoMessage(){
        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost()+"/japi/users/info");
            netMessage.append("identify", "2");
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : "+result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG," sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        // Only code 200 updates the user and 401 logs out; other codes are dropped
                        // after the message is logged above.
                        if(jsonObject.optInt("code") == 200){
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            // Replaces the user loaded from the database; message 3 then shows it
                            // and saves it through the DAO.
                            userBean = gson.fromJson(mJSONObject.toString(),
                                    new TypeToken<UserBean>() {
                                    }.getType());
                            getHandler().sendEmptyMessage(3);
                        }else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // Failures are only logged, and the existing userBean stays in place.
                    LogUtils.e(TAG, "onFail : "+result);
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}

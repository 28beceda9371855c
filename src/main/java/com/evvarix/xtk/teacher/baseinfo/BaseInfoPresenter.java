/*
 * Runs the teacher's basic-info screen. On creation it reads the stored user record into the view
 * and builds a loading dialog and one shared edit dialog. Edits for nickname, gender, avatar,
 * lesson price and the hidden flag are posted to the server. Each response is read by its JSON
 * code: 200 saves the new value to the local user store, 401 calls exitLogin(), and any other code
 * logs or toasts the server message. View updates after a save go through handler messages that
 * handleMessage applies. An avatar change takes two requests: the file upload first, then an
 * avatar edit that carries the upload's returned data.
 */
package com.evvarix.xtk.teacher.baseinfo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.CustomEditDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoPresenter extends ControlPresenter<IBaseInfoView>{

    /**
     * Shown by sendNoticeStudent before its request and dismissed in that request's callbacks, so
     * it is only touched from request code.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * A single instance serves both the nickname and the price edits, so each show method sets the
     * title, type, message and both buttons again before showing it.
     */
    private CustomEditDialog mCustomEditDialog;

    public BaseInfoPresenter(IBaseInfoView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mView.setTitle("基本信息");

        // The view starts from the locally stored record, not from a server fetch, so it only
        // reflects edits that were saved to that store.
        UserBean userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        mView.setBaseInfoData(userBean);
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);

        // Both dialogs are created here, so the show methods do nothing before onCreate because of
        // their null checks.
        mCustomEditDialog = new CustomEditDialog(getContext(), 1);

        // The network callbacks below send their view updates through getHandler(), so this runs
        // during creation, before any edit can be submitted.
        initHandler();
    }

    @Override
    public void exit() {
        super.exit();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The what codes match the senders: 0 carries the new nickname and 1 the lesson price,
        // both from an edit, and 2 carries the avatar value returned by the upload. Each obj is a
        // String.
        switch (msg.what) {
            case 0:

                String name = (String) msg.obj;
                mView.setName(name);

                break;

            case 1:

                mView.setClassPrice((String) msg.obj);

            break;

            case 2:

                String url = (String) msg.obj;

                mView.setIcon(url, R.mipmap.teacher_yes);

                break;
        }
    }

    /**
     * Opens the nickname editor. Submit sends edit type 1 with the entered text, which is not
     * checked for emptiness here, and closes the dialog without waiting for the response.
     */
    public void showChooseDialog(String content) {

        if (mCustomEditDialog != null) {
            mCustomEditDialog.setTitle("修改昵称");
            mCustomEditDialog.setType(0);
            mCustomEditDialog.setMessage(content);

            mCustomEditDialog.setCancleButton("取消", new CustomEditDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister(String content) {


                    mCustomEditDialog.dismiss();
                }
            });

            mCustomEditDialog.setSubmitButton("确定", new CustomEditDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister(String content) {
                    sendNoticeStudent(1, content);
                    mCustomEditDialog.dismiss();
                }
            });

            mCustomEditDialog.show();

        }
    }

    /**
     * Opens the price editor on the shared dialog and uses type 1 for it.
     */
    public void showChooseDialog1(String content) {

        if (mCustomEditDialog != null) {
            mCustomEditDialog.setInputType(true);
            mCustomEditDialog.setTitle("修改价格");
            mCustomEditDialog.setType(1);
            mCustomEditDialog.setMessage(content);

            mCustomEditDialog.setCancleButton("取消", new CustomEditDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister(String content) {


                    mCustomEditDialog.dismiss();
                }
            });

            mCustomEditDialog.setSubmitButton("确定", new CustomEditDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister(String content) {
                    // Empty input shows a toast and leaves the dialog open, and no request is
                    // sent.
                    if(TextUtils.isEmpty(content)) {
                        ToastLog("请输入价格");
                        return;
                    }
                    sendClassPrice(content);
                    mCustomEditDialog.dismiss();
                }
            });

            mCustomEditDialog.show();

        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Holds the last avatar value the server accepted. It is set just before the local store is
     * updated.
     */
    private String iamgePath;

    /**
     * Holds the last local path passed to sendUploadCourseware.
     */
    private String filePath;
    /**
     * 修改课时费
     *
     * @param class_price
     */
    public void sendClassPrice(final String class_price) {

        // Posts only the class_price field. Unlike sendNoticeStudent, this method does not show
        // the loading dialog.
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/user/teacher/classprice/modify");
        try {
            netMessage.append("class_price", class_price);

            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        // On 200 the price is saved locally first and then posted as what 1, so
                        // the store and the view both get the exact text the user entered.
                        if (jsonObject.optInt("code") == 200) {
                                ToastLog("修改成功");

                            XtlApplication.from().getmUserInfoDao().updateClassPrice(class_price);
                            getHandler().sendMessage(getHandler().obtainMessage(1, class_price));

                        }else if (jsonObject.optInt("code") == 401){
                            exitLogin();
                        }else {
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                        // Runs for every response that parses, whatever its code.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A transport failure only shows a toast, and the stored price is left as it
                    // was.
                    ToastLog("修改失败，请重试");
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户信息
     *
     * @param type
     */
    public void sendNoticeStudent(final int type, final String value) {
        // Shown before the request is built and dismissed in the response and failure callbacks.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        NetMessage message = new NetMessage(platform.getApiHost() + "/api/users/edite_login_user");
        try {
            if (type == 1) { //修改昵称

                message.append("field_name", "nickname");
                message.append("nickname", value);

            } else if (type == 3) { //修改性别

                message.append("field_name", "gender");
                // The code checks for the male character first, so a value containing both
                // characters maps to 1. A value with neither returns before anything is sent.
                if (value.contains("男")) {
                    message.append("gender", 1);
                } else if (value.contains("女")) {
                    message.append("gender", 2);
                } else {
                    return;
                }
            } else if(type == 5){//修改头像

                message.append("field_name", "avatar");
                message.append("avatar", value);
            }

            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("修改成功");
                            L.e("onSuccess","修改成功");

                            // The same type decides the local update: 5 saves the header and posts
                            // what 2, 1 posts what 0 and saves the nickname, and 3 saves the sex
                            // as 1 or 2 using the same character checks as the request.
                            if (type == 5){

                                iamgePath = value;
                                XtlApplication.from().getmUserInfoDao().updateHeader(iamgePath);
                                getHandler().sendMessage(getHandler().obtainMessage(2, value));

                            }else if (type == 1){

                                getHandler().sendMessage(getHandler().obtainMessage(0, value));
                                XtlApplication.from().getmUserInfoDao().updateNickName(value);

                            } else if (type == 3){

                                if (value.contains("男")) {
                                    XtlApplication.from().getmUserInfoDao().updateSex(1);
                                } else if (value.contains("女")) {
                                    XtlApplication.from().getmUserInfoDao().updateSex(2);

                                }

                            }

                            // Set after any successful edit, whatever its type.
                            XtlApplication.from().setIsRefreshUserInfo(true);

                        }else if (jsonObject.optInt("code") == 401){
                            exitLogin();
                        }else {
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        // A response that cannot be parsed is reported like a failure, and the
                        // loading dialog is dismissed.
                        e.printStackTrace();
                        ToastLog("修改失败，请重试");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("修改失败，请重试");
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the hidden flag as its decimal string, for example 1 becomes "1". It uses sendMessage
     * with a parameter map rather than a NetMessage and shows no loading dialog.
     */
    public void sendHiddenINfo(final int value){

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("hidden", String.valueOf(value));
        sendMessage(platform.getApiHost() + "/api/users/hidden",param,"2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    if (jsonObject.optInt("code") == 200) {
                        ToastLog("修改成功");
                        L.e("onSuccess","修改成功");

                        // Stored locally as the same string that was sent. Other codes are
                        // only logged.
                        XtlApplication.from().getmUserInfoDao().updateUserInfo("hidden", String.valueOf(value));

                        // Set only on code 200, the same as for the other user-info edits.
                        XtlApplication.from().setIsRefreshUserInfo(true);

                    }else if (jsonObject.optInt("code") == 401){
                        exitLogin();
                    }else {
                        // Unlike the other edits, a non-200 and non-401 reply is only logged and
                        // shows no toast.
                        LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A failure only shows a toast, and the stored flag is left unchanged.
                ToastLog("修改失败，请重试");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**上传图片**/

    public void sendUploadCourseware(String filePtah, final int type) {

        // The path is kept in the field before the upload starts, even if the upload later fails.
        filePath = filePtah;

        // Posts the file as multipart data together with the caller's type. That type goes only to
        // the upload, not to the avatar edit that follows.
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type", type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {

                            // This local shadows the filePath field. It holds the data string from
                            // the upload response, which then becomes the avatar value, so a
                            // successful upload always starts a second request,
                            // sendNoticeStudent(5, ...).
                            String filePath = jsonObject.optString("data");

                            //修改头像
                            sendNoticeStudent(5,filePath);

                        }else if (jsonObject.optInt("code") == 401){
                            // A 401 ends the chain here, and no avatar edit is sent.
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // An upload failure only shows a toast, and no avatar edit follows.
                    ToastLog("上传识别，请检查网络重试");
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

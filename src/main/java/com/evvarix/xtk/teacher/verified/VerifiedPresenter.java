/*
 * Sends the real-name verification request for IVerifiedView, optionally after uploading the ID
 * photo first. sendUploadCourseware posts the image file. When the server answers with code 200,
 * it passes the returned data string as the picture path to sendVerified. sendVerified posts the
 * name and number read from the view together with that path. A 200 from sendVerified flags user
 * info for refresh, hands the submitted values back to the caller under result code 14 and closes
 * the screen. A 401 ends the login, and any other code is only logged after the server message has
 * been toasted.
 */
package com.evvarix.xtk.teacher.verified;

import android.content.Intent;
import android.os.Bundle;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedPresenter extends ControlPresenter<IVerifiedView> {
    private String userName;

    public VerifiedPresenter(IVerifiedView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void exit() {
        super.exit();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    /**
     * path is either a picture uploaded earlier or the one just returned by sendUploadCourseware.
     * Name and number are read from the view at the moment of this call.
     */
    public void sendVerified(final String path) {
        NetMessage nm = new NetMessage(platform.getApiHost() + "/api/teacher/identy");
        try {
            nm.append("name", mView.getName());
            nm.append("no", mView.getNum());
            nm.append("pic", path);

            sendPostMessage(nm, true, new OnNetResultCallback() {
                @Override
                public void sending(int progress, int total) {

                }

                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) data);
                        // The server message is toasted for every reply that parses as JSON,
                        // whether it reports success or not.
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            L.e("onSuccess", "提交成功");
                            userName = mView.getName();
                            // Marks the application so the user info is reloaded later.
                            XtlApplication.from().setIsRefreshUserInfo(true);
                            // The caller receives a Bundle under the "data" extra holding no, pic
                            // and name, with result code 14; exit then closes this screen.
                            Intent intent = new Intent(getContext(), SettingView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("no", mView.getNum());
                            bundle.putString("pic", path);
                            bundle.putString("name", mView.getName());
                            intent.putExtra("data", bundle);
                            setResult(intent, 14);
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, so the user gets no
                        // feedback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("提交失败，请重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is sent as a form field next to the file; the verification screen passes 1.
     */
    public void sendUploadCourseware(final String filePtah, int type) {
        FileMessage nm = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            nm.addFile(filePtah);
            nm.append("type", type);

            sendPostMessage(nm, true, new OnNetResultCallback() {
                @Override
                public void sending(int progress, int total) {

                }

                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) data);
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            // data carries the server path of the uploaded file, which goes
                            // straight into the verification request.
                            String filePath=jsonObject.optString("data");
                            sendVerified(filePath);
                        } else if (jsonObject.optInt("code") == 401) {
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
                    // A network failure stops the chain here, so no verification request is sent.
                    LogUtils.e(TAG, "errorCode : " + errorCode + " result " + result);
                    ToastLog("上传图片失败，请重试");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sends a user's feedback to the server. The view supplies the text and phone number, and the
 * presenter checks that the text is not empty. It then shows a loading dialog and posts phone,
 * client type, description and app version to the suggest-add endpoint. It reads the JSON reply:
 * code 200 closes the screen, 401 calls exitLogin, and any other code shows a failure toast.
 * onCreate must run before any send, because it creates the dialog that sendSuggestAdd shows.
 */
package com.evvarix.xtk.student.opinion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.SystemUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountsOpinionPresenter extends ControlPresenter<IAccountsOpinionView> {
    /**
     * Created in onCreate and shown before every request, so calling sendSuggestAdd earlier would
     * throw a NullPointerException.
     */
    private LoadingDataDialog mLoadingDialog;

    public AccountsOpinionPresenter(IAccountsOpinionView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        mView.setTitle("意见反馈");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
    }

    public void onClick(View view) {
        // Only the back and submit ids are handled, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_register:
                registerAcc();
                break;
        }
    }

    private void registerAcc() {
        // Only the feedback text is checked; the phone is passed on as the view returns it, which
        // falls back to the field's hint when nothing is typed.
        if(TextUtils.isEmpty(mView.getOpinion())){
            ToastMsg("请输入内容");
            return;
        }

        sendSuggestAdd(mView.getOpinion(),mView.getPhone());
    }

    private void ToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void sendSuggestAdd(String Descstring,String phone) {
        // The dialog is dismissed in both the success and failure callbacks, so each request
        // closes the dialog it opened.
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/suggest/add");
        try {
            netMessage.append("phone", phone);
            netMessage.append("client_type", "Android");
            netMessage.append("desc", Descstring);
            netMessage.append("version", SystemUtils.getVersionName(getContext()));

            sendPostMessage(netMessage, true, new OnNetResultCallback() {

                @Override
                public void onSuccess(Object message) {
                    try {
                        mLoadingDialog.dismiss();
                        // Expects the response as a JSON string. A parse error is logged and shown
                        // as a failure, and the screen stays open.
                        JSONObject jsonObject = new JSONObject((String) message);
                        // optInt yields 0 when "code" is absent or not a number, so such replies
                        // fall into the failure branch.
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("反馈成功");
                            L.e("onSuccess", "修改成功");
                            exit();

                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            ToastLog("反馈失败");
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastLog("反馈失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // Only logging and dismissal happen here, so the user gets no message on a
                    // network failure.
                    LogUtils.e(TAG, " message errorCode" + errorCode);
                    mLoadingDialog.dismiss();


                }

                @Override
                public void sending(int total, int current) {
                }
            });
        } catch (JSONException e) {
            // If building the request throws, only the stack trace is printed and nothing is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void exit() {
        // Only delegates to the base class, which decides how the screen closes.
        super.exit();
    }
}

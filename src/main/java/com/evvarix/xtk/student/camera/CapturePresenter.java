/*
 * Presenter for the scan screen. It sets the title texts and binds a student to a proxy user for
 * an activity. getOrderMessage shows a loading dialog and posts uid, activityId and proxyUid to
 * the proxyBindUser endpoint. Every outcome it reports comes back through the handler as a
 * WHAT_BIND_SUCCESS message, with a Boolean result in obj. handleMessage passes that result and
 * arg1 to the view's dailiBind. initHandler in onCreate must therefore run before any bind
 * request.
 */
package com.evvarix.xtk.student.camera;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CapturePresenter extends ControlPresenter<ICaptureView> {
    /**
     * Sent for failures as well as successes; the Boolean in obj tells them apart.
     */
    private final static int WHAT_BIND_SUCCESS = 1;
    private final static int WHAT_BIND_ERROR = 2;

    /**
     * Built on the first show and reused for later requests.
     */
    private LoadingDataDialog mLoadingDialog;

    public CapturePresenter(ICaptureView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("扫一扫");
        mView.setRightTitle("相册");

        initHandler();
    }

    /**
     * Only the back image is handled; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
        }
    }

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        mLoadingDialog.show();
    }

    private void dimissDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * The loading dialog stays up until the network callback dismisses it.
     */
    public void getOrderMessage(final int activityId, int proxyUserId, int studentId) {
        showLoadingDialog();

        NetMessage msg = new NetMessage(platform.getApiHost() + "/japi/saleProxy/proxyBindUser");
        try {
            msg.append("uid", studentId);
            msg.append("activityId", activityId);
            msg.append("proxyUid", proxyUserId);
            sendPostMessage(msg, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    dimissDialog();

                    LogUtils.e(TAG, "onSuccess live result :: " + result);
                    try {
                        JSONObject messageJsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + messageJsonObject.optString("message"));
                        if (messageJsonObject.optInt("code") == 200) {
                            LogUtils.e(TAG, " result "+result);
                            // arg1 carries activityId back to the view, so the view learns which
                            // activity the result belongs to.
                            getHandler().sendMessage(getHandler().obtainMessage(WHAT_BIND_SUCCESS, activityId,0, true));

                        } else if (messageJsonObject.optInt("code") == 401) {
                            // On 401 the user is logged out and no handler message is sent, so
                            // dailiBind is not called for this request.
                            exitLogin();
                        } else {
                            // Any other code shows the server's message as a toast and reports
                            // false.
                            ToastLog(messageJsonObject.optString("message"));
                            getHandler().sendMessage(getHandler().obtainMessage(WHAT_BIND_SUCCESS,activityId,0, false));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that does not parse as JSON is reported as a failed bind.
                        getHandler().sendMessage(getHandler().obtainMessage(WHAT_BIND_SUCCESS,activityId,0, false));
                    }

                }

                @Override
                public void onFail(int statusCode, String error) {

                    LogUtils.e(TAG, "errorCode " + statusCode + " result " + error);
                    // A network failure reports false before the dialog is dismissed.
                    getHandler().sendMessage(getHandler().obtainMessage(WHAT_BIND_SUCCESS,activityId,0, false));
                    dimissDialog();
                }

                @Override
                public void sending(int curr, int total) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // This two-argument obtainMessage leaves arg1 at 0, so the view receives activityId 0
            // on this path.
            getHandler().sendMessage(getHandler().obtainMessage(WHAT_BIND_SUCCESS,false));
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_BIND_SUCCESS:
                // Every sender in this class puts a Boolean in obj, so the cast and unboxing hold
                // for all messages with this code.
                mView.dailiBind((Boolean)msg.obj,msg.arg1);
                break;
        }
    }
}

/*
 * Loads one teacher's details and switches that teacher's follow state for the details screen.
 * Requests go out through the inherited sendMessage and sendPostMessage. Each reply is parsed
 * inside its callback, and the result is posted to the handler rather than handed to the view
 * directly. handleMessage then passes either the stored AttentionBean or the new follow state to
 * the view. One loading dialog is shared by both requests. Replies with code 401 call exitLogin,
 * and other non-200 codes post nothing.
 */
package com.evvarix.xtk.student.reservationscourse.details;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.adapter.AttentionBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationCourseDetailsPresenter extends ControlPresenter<IReservationCourseDetailsView> {
    /**
     * Teacher data parsed from the last successful info reply. It is set in the network callback
     * and read when handleMessage gets what 0, so it must be assigned before that message is
     * posted.
     */
    private AttentionBean mAttentionBean;
    /**
     * One dialog shared by both requests. It is shown at construction and again at the start of
     * each follow toggle, and dismissed when a result arrives.
     */
    private LoadingDataDialog mLoadingDialog;

    public ReservationCourseDetailsPresenter(IReservationCourseDetailsView mView) {
        super(mView);
        // Both request methods dismiss this dialog in their callbacks, so it must be created
        // before either request can be sent; the view sends its first from onViewInit, before
        // onCreate.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        // Shown here to cover the first teacher-info load, which has no show call of its own; that
        // request's callbacks dismiss it on either outcome.
        mLoadingDialog.show();
        // Sets up the handler that getHandler returns. Both callbacks post to it, so it has to
        // exist before the first reply arrives.
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("约课");
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Callbacks never touch the view. They post what 0 when the teacher data is ready in
        // mAttentionBean, or what 1 with the new follow state as a Boolean in obj, and the view is
        // updated here.
        switch (msg.what) {
            case 0:
                mView.setTeaIntroduceData(mAttentionBean);
                break;
            case 1:
                // Unboxes the Boolean placed in obj by obtainMessage(1, true or false) in
                // sendAttenTionMessage.
                mView.setFollowStatus((boolean) msg.obj);
                break;
        }
    }

    /**
     * Loads one teacher's details by id. For uid 42 the request carries the single parameter
     * uid="42". A reply with code 200 is parsed and delivered to the view, and 401 calls
     * exitLogin. Any other code only dismisses the dialog.
     */
    public void sendTeaIntroduceMessage(int uid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", String.valueOf(uid));
        sendMessage(platform.getApiHost() + "/api/attention/teacher", param, "1",
                new OnNetResultCallback() {

                    @Override
                    public void sending(int total, int current) {

                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, " errorCode : " + errorCode + " result : " + result);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        mLoadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject mJSONObject = jsonObject.optJSONObject("data");
                                Gson gson = new Gson();
                                // Parses the data object into the bean and keeps it in the field,
                                // so handleMessage can hand it to the view.
                                mAttentionBean = gson.fromJson(mJSONObject.toString(), new TypeToken<AttentionBean>() {
                                }.getType());
                                getHandler().sendEmptyMessage(0);
                            } else if (jsonObject.optInt("code") == 401) {
                                // On 401 no data message is posted, so the view is never filled.
                                exitLogin();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged. The dialog was already dismissed
                            // above, so the page stays without teacher data.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * isAttention is the state before the click: false calls the follow endpoint and true calls
     * the cancel endpoint. For example, a teacher not yet followed (false) hits to_attention, and
     * on code 200 the view gets what 1 with true, which flips its label. The view's state changes
     * only through that message, so a failed call leaves it as it was.
     */
    public void sendAttenTionMessage(int uid, boolean isAttention) {
        // Shown again for each toggle, because the show in the constructor only covers the first
        // load.
        mLoadingDialog.show();
        NetMessage netMessage;

        if (!isAttention) {
            netMessage = new NetMessage(platform.getApiHost() + "/api/attention/to_attention");
        } else {
            netMessage = new NetMessage(platform.getApiHost() + "/api/attention/cancel_attention");
        }
        try {
            // to_id carries the teacher id. append can throw JSONException, which the outer try
            // catches.
            netMessage.append("to_id", String.valueOf(uid));
            sendPostMessage(netMessage, true, new OnNetResultCallback() {

                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.d(TAG, "errorCode " + errorCode + " result " + result);
                    mLoadingDialog.dismiss();
                    // The failure toast names the action that was tried, chosen from the same
                    // pre-click state.
                    if (!isAttention) {
                        ToastLog("关注失败");
                    } else {
                        ToastLog("取消关注失败");
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            if (!isAttention) {
                                // Posts the new state, always the opposite of isAttention, as obj
                                // so that handleMessage can pass it to setFollowStatus.
                                getHandler().sendMessage(getHandler().obtainMessage(1, true));
                                ToastLog("关注成功");
                            } else {
                                getHandler().sendMessage(getHandler().obtainMessage(1, false));
                                ToastLog("取消关注成功");
                            }
                        } else if (jsonObject.optInt("code") == 401) {
                            // On 401 no follow state is posted, so the label keeps its old text.
                            exitLogin();
                        }
                        mLoadingDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

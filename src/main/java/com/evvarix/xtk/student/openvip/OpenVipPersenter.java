/*
 * Drives the VIP purchase screen. On create it loads the cached user from the local user DAO,
 * remembers that user's VIP end time as a baseline and passes the user to the view; if no user is
 * stored, it closes. Tapping the open button shows a pay-way dialog and requests payment info
 * through the inherited getPayInfo. Completion is checked by reloading the user from the server:
 * message 1210 calls sendLoginUserInfoMessage, whose parsed result comes back as message 0 and is
 * compared with the baseline end time. A changed end time is written to the DAO and opens
 * OpenVipSuccessView. Otherwise, payLoop runs while isNeedPollingPayStatus is set.
 */
package com.evvarix.xtk.student.openvip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.PayPresenter;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.custom.PaywWayDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipPersenter extends PayPresenter<IOpenVipView> {
    /**
     * Cached user read in onCreate; a null value closes the screen before the view is filled.
     */
    private UserBean userInfo;
    /**
     * Baseline end time used by handleMessage to detect a finished payment. It stays null when the
     * cached user has none, so any non-null end time from the server then counts as a change.
     */
    private String currentVipEndTime = null;
    /**
     * Pay way chosen in the dialog. It is reset to null on each open tap, before the dialog is
     * shown and given it as the default selection.
     */
    private String payFlag=null;

    public OpenVipPersenter(IOpenVipView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("\u5f00\u901aVIP");
        // This local read, not a server call, fixes the baseline that later server results are
        // compared against.
        userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        if (userInfo == null) {
            showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            exit();
        } else {
            currentVipEndTime = userInfo.getVip_endtime();
            mView.setUserInfo(userInfo);
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 0 carries a UserBean parsed by sendLoginUserInfoMessage, or null; what 1210 asks
        // for that reload.
        switch (msg.what) {
            case 0:
                UserBean userInfoTemp = (UserBean) msg.obj;
                if (userInfoTemp != null) {
                    // Concatenating with "" turns a null end time into the text "null", which
                    // replace then empties. For example, null becomes "null" and then "", so the
                    // DAO below never stores a null here.
                    String vipEndTimeTemp = (userInfoTemp.getVip_endtime()+"").replace("null","");
                    String vipEndTime = userInfoTemp.getVip_endtime();
                    // a changed VIP end time means the payment went through
                    if (vipEndTime != null && !vipEndTime.equals(currentVipEndTime)) {
                        // While polling, the inherited paySuccess handles the success notice;
                        // outside polling, only a toast is shown.
                        if (isNeedPollingPayStatus){
                            super.paySuccess();
                        }else {
                            showToast("\u652f\u4ed8\u6210\u529f");
                        }
                        // The DAO is updated before the success screen starts because
                        // OpenVipSuccessView reads its end time from this DAO in initView.
                        XtlApplication.from().getmUserInfoDao().updateUserInfo("vip_endtime", vipEndTimeTemp);
                        XtlApplication.from().getmUserInfoDao().updateUserInfo("vip", userInfoTemp.getVip());
                        XtlApplication.from().setIsRefreshUserInfo(true);
                        Intent intent = new Intent(getContext(), OpenVipSuccessView.class);
                        // A vip value of exactly 1 sets the first-opening flag, and any other
                        // value clears it. OpenVipSuccessView uses this flag to choose which panel
                        // and button label to show.
                        if (userInfoTemp.getVip() == 1) {
                            intent.putExtra("is_first_open_vip", true);
                        } else {
                            intent.putExtra("is_first_open_vip", false);
                        }
                        startActivity(intent);
                       // Closes the purchase screen once the success screen has been started.
                       exit();
                    } else {
                        // Reached when the end time is null or unchanged. While polling, the
                        // inherited payLoop continues the check; otherwise the user is only shown
                        // an error toast.
                        if (isNeedPollingPayStatus){
                            super.payLoop();
                        }else {
                            showToast("vip\u5f00\u901a\u5f02\u5e38 \u8bf7\u8054\u7cfb\u5ba2\u670d");
                        }
                    }
                } else {
                    showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                }
                break;
            case 1210:
                // reload the user info to check the VIP status
                sendLoginUserInfoMessage();
                break;
        }
    }


    /**
     * Called by OpenVipView after its fast double-click filter, with the clicked view; ids other
     * than back and open are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_open_vip:
                payFlag=null;
                final PaywWayDialog dialog = new PaywWayDialog(getContext());
                dialog.setListener(new PaywWayDialog.OnPayWayListener() {
                    @Override
                    public void onSelectedPayWay(String payWay,String payName) {
                        dialog.dismiss();
                        payFlag=payWay;
                        JSONObject param = new JSONObject();
                        try {
                            // The fixed activity id is the only order parameter. A JSONException
                            // is only printed, and the request is still sent.
                            param.put("activity_id","1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Inherited call that fetches payment info for the chosen pay way from the
                        // activity order endpoint.
                        getPayInfo("/japi/order/activity/new", param, payFlag);
                    }
                });
                dialog.show();
                // The default selection is applied after show, using payFlag as it stands at that
                // moment.
                dialog.setDefaultSel(payFlag);
                break;
            default:
                break;
        }
    }


    /**
     * Posts to the user info endpoint with identify=1. The loading dialog is shown only outside
     * polling. A successful response is not handled here but is handed to handleMessage as message
     * 0.
     */
    public void sendLoginUserInfoMessage() {
        if (!isNeedPollingPayStatus){
            showLoadingDialog();
        }
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            message.append("identify", "1");
            sendPostMessage(message, true, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        dimissDialog();
                        // Code 200 parses the data object with Gson and posts it as message 0, so
                        // the comparison runs in handleMessage. Code 401 logs the user out, and
                        // any other code only dismisses the dialog.
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            UserBean userInfoTemp = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
                            }.getType());
                            Message msg = Message.obtain();
                            msg.obj = userInfoTemp;
                            msg.what = 0;
                            getHandler().sendMessage(msg);
                        } else if (jsonObject.optInt("code") == 401){
                            exitLogin();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A failure only dismisses the dialog and posts nothing, so handleMessage is
                    // not reached for this request.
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

    /**
     * Delegates to the base exit unchanged.
     */
    @Override
    public void exit() {
        super.exit();
    }
}

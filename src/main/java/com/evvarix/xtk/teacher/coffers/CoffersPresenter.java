/*
 * Runs the teacher coffers screen. onCreate sets the title, shows the profile of the locally
 * stored user and sets up the handler. Each onResume fetches the fund index and stores money and
 * new. It then posts message 0 so handleMessage updates the view through the handler. enterForWard
 * passes the last fetched balance to ForwardView. The handler exists before any request because
 * onCreate calls initHandler.
 */
package com.evvarix.xtk.teacher.coffers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.coffers.forward.ForwardView;
import com.evvarix.xtk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoffersPresenter extends ControlPresenter<ICoffersView> {

    private UserBean userBean;
    /**
     * An empty string means no value has arrived yet; handleMessage skips empty values, so the
     * view keeps what it showed.
     */
    private String money = "";
    private String newMoney = "";

    public CoffersPresenter(ICoffersView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("金库");
        // The profile header comes from the local user store, not from the fund request.
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        mView.setCLassHour(userBean);
        initHandler();

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (money.isEmpty() == false) {
                    mView.setMoney(money);
                }
                if (newMoney.isEmpty() == false) {
                    mView.setAddMoney(newMoney);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the figures are reloaded when the user returns from
        // ForwardView or the detail screen.
        sendLoginUserInfoMessage();
    }

    @Override
    public void exit() {
        super.exit();
    }

    public void enterForWard() {
        Intent intent = new Intent(getContext(), ForwardView.class);
        Bundle bundle = new Bundle();
        // Before the first successful fetch this passes an empty string.
        bundle.putString("money", money);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    public void sendLoginUserInfoMessage() {
        sendMessage(platform.getApiHost() + "/api/fund/index", null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject mJSONObject = jsonObject.optJSONObject("data");
                        // With no data object nothing is posted and the stored values stay
                        // unchanged.
                        if (mJSONObject != null) {
                            money = mJSONObject.optString("money");
                            // optString gives an empty string for a missing key, which
                            // handleMessage then leaves off the screen.
                            newMoney = mJSONObject.optString("new");
                            getHandler().sendEmptyMessage(0);
                        }


                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, and the screen keeps its previous figures.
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

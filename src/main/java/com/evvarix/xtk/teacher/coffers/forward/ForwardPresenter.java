/*
 * Runs the withdrawal-request screen: it loads the user's payout accounts, shows one masked
 * account, checks the typed amount against the available balance, and then sends the withdrawal
 * through an SMS-code dialog. Network callbacks only store results and post numbered messages to
 * the handler. handleMessage then updates the view: 0 when accounts load, 1 after a withdrawal
 * succeeds, 2 when an SMS is sent and 3 when it fails. The view supplies the starting balance
 * through setAllMoney. Account selection from the list dialog sets currentAccountId, which
 * submission needs.
 */
package com.evvarix.xtk.teacher.coffers.forward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.AccountsBean;
import com.evvarix.xtk.teacher.coffers.add.AddAccountView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CashWithdrawalVCodeDialog;
import com.evvarix.xtk.util.custom.ForwaedAccountDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.custom.LoadingDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForwardPresenter extends ControlPresenter<IForwardView> {

    public ForwardPresenter(IForwardView view) {
        super(view);
    }

    private ForwaedAccountDialog accountDialog;
    private LoadingDialog mLoadingDialog;
    private LoadingDataDialog mLoadingDialog1;
    /**
     * Created once in onCreate and reused. onClick replaces its listener on every valid submit,
     * and handleMessage and the countdown timer drive its send-code state.
     */
    private CashWithdrawalVCodeDialog mCashWithdrawalVCodeDialog;

    /**
     * Holds only the latest countdown, so initTimer can cancel a running one before starting
     * another.
     */
    private CountDownTimer timer;
    /**
     * Withdrawable balance as text, set by the view from its launch bundle and reduced after each
     * successful withdrawal. While it is empty, submit reports an insufficient balance and
     * withdraw-all does nothing.
     */
    private String allMoney = "";

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * Set only by setAccountView. It stays -1 until an account is shown, and submit refuses to
     * continue while it is -1.
     */
    private int currentAccountId = -1;
    /**
     * Replaced by each successful account-list request. It is null before the first one, which
     * handleMessage case 0 treats the same as an empty list.
     */
    private List<AccountsBean> accountsBeans = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        mView.setTitle("提现申请");

        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在提现");
        mLoadingDialog1 = new LoadingDataDialog(getContext(), 0);

        mCashWithdrawalVCodeDialog = new CashWithdrawalVCodeDialog(getContext());
        initAccountDialog();
        getAccountMessage();
    }

    /**
     * Called by the view for its clickable ids. The add-account button starts AddAccountView with
     * request code 1, and its result comes back through onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_right_title:
                Intent intent3 = new Intent(getContext(), AddAccountView.class);
                startActivityForResult(intent3, 1);
                break;
            case R.id.tv_submit:
                if (currentAccountId == -1) {
                    ToastMsgUtil.ToastMsg(getContext(), "请添加账号");
                    break;
                }
                if (TextUtils.isEmpty(mView.getPutForwardNum())) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入提现金额");
                } else {
                    // Both values are parsed as floats. With balance "50", input "50.00" opens the
                    // code dialog, while "50.01" shows the insufficient-balance toast.
                    if (!allMoney.isEmpty()) {
                        if (Float.parseFloat(allMoney) >= Float.parseFloat(mView.getPutForwardNum())) {
                            // Type 1 asks for an SMS code and passes the dialog's string as the
                            // phone parameter. Type 2 submits with the amount read again from the
                            // view at that moment.
                            mCashWithdrawalVCodeDialog.setListener(new CashWithdrawalVCodeDialog.OnCashWithdrawalVCodeListener() {
                                @Override
                                public void onOnCashWithdrawalVCode(int type, String smsCode) {
                                    if (type == 1) {
                                        sendSmsByPhoneMessage(smsCode);
                                    } else if (type == 2) {
                                        sendSubmit(mView.getPutForwardNum(), currentAccountId, smsCode);
                                    }
                                }
                            });
                            mCashWithdrawalVCodeDialog.show();
                        } else {
                            ToastMsgUtil.ToastMsg(getContext(), "可提现金额不足");
                        }
                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "可提现金额不足");
                    }

                }
                break;
            case R.id.tv_current_account:
                // Hands the dialog the same list that its dismiss listener later indexes, so the
                // positions match.
                accountDialog.setData(accountsBeans);
                accountDialog.show();
                break;
            case R.id.tv_all_put_forward:   //全部提现
                if (!allMoney.isEmpty()) {
                    // A balance that parses to zero (for example "0.00") gets a toast and the
                    // input is left unchanged.
                    if (Double.parseDouble(allMoney) == 0) {
                        ToastLog("暂无可提现金额");
                        return;
                    }
                    mView.setAllPutForward(allMoney);
                }
                break;
        }
    }

    private void initAccountDialog() {
        accountDialog = new ForwaedAccountDialog(getContext(), 1);
        // The dismiss position indexes accountsBeans, and the chosen account becomes the current
        // one.
        accountDialog.setOnDismissListener(new ForwaedAccountDialog.OnDismissListener() {
            @Override
            public void onDismiss(int positon) {
                setAccountView(accountsBeans.get(positon));
            }
        });
    }

    /**
     * Records the account id, then masks the number. For type 1, characters 3 to 6 become eight
     * asterisks: "13812345678" shows as "138********5678". For type 2, everything between the
     * first three and last four characters is masked: "6222021234567890" shows as
     * "622********7890". Other types only change the id.
     */
    private void setAccountView(AccountsBean aBean) {
        currentAccountId = aBean.getId();
        String account = aBean.getAccount();
        if (aBean.getType() == 1) { //支付宝
            StringBuilder sb = new StringBuilder();
            sb.append(account);
            sb.replace(3, 7, "********");
            mView.setCurrentaccount("支付宝 " + sb);
        } else if (aBean.getType() == 2) { //银行
            StringBuilder sb = new StringBuilder();
            sb.append(account);
            sb.replace(3, account.length() - 4, "********");
            mView.setCurrentaccount(aBean.getBank() + ":" + sb);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the add-account screen triggers a reload, so a newly added
        // account appears. The request code is not checked.
        if (resultCode == 1) {
            getAccountMessage();
        }
    }

    /**
     * Requests a CASH-type SMS code. The server's message is always toasted on success. Code "200"
     * posts message 2 to start the countdown, and any other code, or a network failure, posts 3.
     */
    public void sendSmsByPhoneMessage(String phone) {
        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/sms");
            netMessage.append("phone", phone);
            netMessage.append("type", "CASH");
            sendPostMessage(netMessage, false, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess:  " + result);
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject((String) result);
                        ToastLog(jo.optString("message"));
                        if ("200".equals(jo.optString("code"))) {
                            getHandler().sendEmptyMessage(2);
                        } else {
                            getHandler().sendEmptyMessage(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("获取失败，请重试");
                    getHandler().sendEmptyMessage(3);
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
     * Posts the amount, account id and SMS code. On code 200 the local balance is reduced and
     * message 1 refreshes the view, code 401 logs the user out, and other codes toast the server
     * message.
     */
    private void sendSubmit(String money, int account, String code) {
        try {
            mLoadingDialog.show();
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/fund/fundApply");
            message.append("money", money);
            message.append("accountId", account);
            message.append("code", code);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            jsonObject.optJSONObject("data");
                            ToastLog("提现成功");
                            // Subtracts in double arithmetic: balance "100.5" with money "20"
                            // becomes "80.5", which message 1 then displays.
                            allMoney = String.valueOf(Double.parseDouble(allMoney) - Double.parseDouble(money));
                            getHandler().sendEmptyMessage(1);
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail : " + result);
                    mLoadingDialog.dismiss();
                    ToastLog("提现失败");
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
     * Fetches the account list with the data loading dialog showing. Every path that ends the
     * request dismisses that dialog, except a 200 response whose data is not a JSON array.
     */
    public void getAccountMessage() {
        mLoadingDialog1.show();
        sendMessage(platform.getApiHost() + "/api/fund/account/list", null, "1", new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                            mLoadingDialog1.dismiss();
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray mJSONObject = jsonObject.optJSONArray("data");
                                Gson gson = new Gson();
                                // The data array is reserialised and parsed by Gson into
                                // AccountsBean objects. Message 0 then shows the first account.
                                accountsBeans = gson.fromJson(mJSONObject.toString(), new TypeToken<List<AccountsBean>>() {
                                }.getType());
                                getHandler().sendEmptyMessage(0);

                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                ToastLog(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingDialog1.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, "onFail : " + result);
                        ToastLog("获取失败");
                        mLoadingDialog1.dismiss();
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                }
        );
    }


    @Override
    public void exit() {
        super.exit();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases 0 and 1 update the view from state stored by the callbacks, while cases 2 and 3
        // drive the code dialog's send control.
        switch (msg.what) {
            case 0:
                if (accountsBeans == null || accountsBeans.size() == 0) {
                    mView.setEmptyAccount();
                } else {
                    setAccountView(accountsBeans.get(0));
                }
                break;
            case 1:
                // Shows the reduced balance and clears the amount field after a successful
                // withdrawal.
                mView.setCanPutForward(allMoney);
                mView.setAllPutForward("");
                break;
            case 2:
                initTimer();
                break;
            case 3: //失败
                mCashWithdrawalVCodeDialog.setSendCode(true, 0);
                break;
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks, passing the remaining milliseconds to the dialog
     * with false. On finish it passes true and 0, the same call that message 3 makes on failure.
     */
    public void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mCashWithdrawalVCodeDialog.setSendCode(false, l);
            }

            @Override
            public void onFinish() {
                mCashWithdrawalVCodeDialog.setSendCode(true, 0);
            }
        }.start();
    }

}

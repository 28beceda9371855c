/*
 * Backs the add-account screen: it looks up a card's bank from the typed number and submits the
 * finished form to the server. While a bank card number is typed, the view calls
 * sendGradleMessage; its callback stores bank and cardType and posts message 0, and handleMessage
 * turns those two fields into a label on the view. On submit the view calls sendHiddenINfo, which
 * shows the loading dialog and posts the form. A response code of 200 sets a result and exits, 401
 * leads to exitLogin(), and anything else shows the server message. onCreate has to run first,
 * because it creates both the dialog and the handler these paths use.
 */
package com.evvarix.xtk.teacher.coffers.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.coffers.forward.ForwardView;
import com.evvarix.xtk.util.BankInfo;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountPresenter extends ControlPresenter<IAddAccountView> {
    /**
     * Created in onCreate, shown by sendHiddenINfo and dismissed in each of that request's
     * response paths.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Raw bank and card-type values from the last lookup response. The network callback writes
     * them and handleMessage reads them; a newer lookup overwrites them.
     */
    private String bank;
    private String cardType;
    public AddAccountPresenter(IAddAccountView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("添加账号");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        // The handler must exist before any lookup finishes, because the lookup callback posts to
        // it.
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Posted by the lookup callback once bank and cardType are set. BankInfo turns the raw
            // values into display names, and the view decides whether they count as unknown.
            case 0:
                mView.setAffiliatedBank(BankInfo.getBankNameByCard(bank), BankInfo.getCardNameByCardType(cardType));
                break;
        }
    }

    @Override
    public void exit() {
        super.exit();
    }

    public void sendHiddenINfo(String name, String phone, String no, int type, String account, String bank) {
        try {
            mLoadingDialog.show();
            NetMessage message = new NetMessage(platform.getApiHost() + "/api/fund/account/add");
            message.append("name", name);
            message.append("phone", phone);
            message.append("no", no);
            message.append("type", type);
            message.append("account", account);
            message.append("bank", bank);
            // The response is a JSON string carrying code and message. The dialog is dismissed on
            // each outcome of this callback, including a parse failure and onFail.
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        ToastLog(jsonObject.optString("message"));
                        mLoadingDialog.dismiss();

                        // 200 means the account was added: an Intent naming ForwardView and the
                        // value 1 are passed to setResult before exit() is called.
                        if (jsonObject.optInt("code") == 200) {
                            L.e("onSuccess", "添加成功");

                            Intent intent = new Intent(getContext(), ForwardView.class);
                            setResult(intent, 1);
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                        ToastLog("网络异常，请检查网络");
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("网络异常，请检查网络");
                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(int total, int current) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Looks up the issuing bank and card type for the given card number
    public void sendGradleMessage(String cardNo, int type) {

        // cardBinCheck is sent as true along with the number. The request goes to an external
        // card-lookup endpoint rather than the app's API host, so the response fields are that
        // service's.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("cardBinCheck", "true");
        sendMessage("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json" , params, "2", new ControlPresenter.OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.d(TAG, " result :::: "+ result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    jsonObject.optString("stat");
                    jsonObject.optBoolean("validated");
                    // Only bank and cardType are kept. A missing key gives an empty string from
                    // optString, which is then passed to BankInfo as is.
                    bank = jsonObject.optString("bank");
                    cardType = jsonObject.optString("cardType");

                    // The view is updated through the handler rather than directly from inside
                    // this callback.
                    getHandler().sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A failed lookup only shows a toast; the bank field keeps whatever it showed
                // before.
                ToastLog("网络异常，请检查网络");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

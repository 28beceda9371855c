/*
 * Fetches one order over the network, parses it into an IndentBean and hands it to the view
 * through a Handler message; it also starts a payment for the pay way the user picked. Handler
 * message 0 means a fresh order has been stored, message 1 carries a scan-pay string to draw as a
 * QR code, and message 2 triggers a refetch. Scan pay polls the order every 3 seconds through
 * messages 2 and 0 until the order reaches status 1 or the QR dialog is dismissed. App pay sets
 * isPaySuccess and refetches once. The presenter reads orderSn and isSeries straight from the
 * view, so the view must be a StudentOrderDetailView.
 */
package com.evvarix.xtk.student.order.orderdetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.tencent.liteav.demo.play.utils.DensityUtil;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.IndentBean;
import com.evvarix.xtk.student.camera.zxing.encoding.EncodingHandler;
import com.evvarix.xtk.util.AliPayTools;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PermissionUtil;
import com.evvarix.xtk.util.WechatPayTools;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.custom.ParentPayEwmDialog;
import com.evvarix.xtk.util.custom.PayFinishCommitDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentOrderDetailPresenter extends ControlPresenter<IStudentOrderDetailView> {

    /**
     * QR dialog created once in onCreate and reused for every scan-pay attempt; the Handler drives
     * whether it is shown and what listener it has.
     */
    private ParentPayEwmDialog parentPayEwmDialog;
    /**
     * Last order parsed by getOrderDetail; getOrderPayInfo reads its id, so an order must have
     * loaded before a pay request.
     */
    private IndentBean indentBean;
    /**
     * Rebuilt on each showOrderPayDialog call; its button listeners use this field to dismiss it.
     */
    private PayFinishCommitDialog customDialog;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Kept as a field so requestPermissionResult can route the system permission reply to the
     * instance that startAlipay created.
     */
    private PermissionUtil permissionUtil;
    //是否支付成功
    private boolean isPaySuccess = false;
    /**
     * True while the scan-pay QR dialog is open; it gates the 3-second refetch loop in
     * handleMessage and the removal and reposting of that refetch in onPause and onResume.
     */
    private boolean isNeedPollingPayStatus = false;

    public StudentOrderDetailPresenter(IStudentOrderDetailView mView) {
        super(mView);
    }

    /**
     * Sets the title, creates the QR dialog and calls initHandler before any message path below
     * posts to getHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("订单详情");
        parentPayEwmDialog = new ParentPayEwmDialog(getContext());
        initHandler();
    }

    /**
     * Every order refresh lands here as message 0, so view updates and the decisions to keep or
     * stop polling all run on the Handler thread.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 arrives only after getOrderDetail stored a 200 reply, so indentBean holds
            // the newest server state when this case runs.
            case 0:
                if (indentBean != null) {
                    mView.setOrderInfo(indentBean);
                    // After an app pay reports success, the server may still show status 0. In
                    // that case the pay hint dialog is shown once and isPaySuccess is cleared, so
                    // later refreshes do not reopen it.
                    if (indentBean.getStatus() == 0 && isPaySuccess) {
                        if (parentPayEwmDialog != null && parentPayEwmDialog.isShowing()) {
                            parentPayEwmDialog.dismiss();
                        }
                        showOrderPayDialog();
                        isPaySuccess = false;
                    } else {
                        //需要轮询支付状态
                        if (isNeedPollingPayStatus) {
                            // Status 1 ends polling: the QR dialog is closed, the hint is shown
                            // and both flags are cleared. Any other status schedules the next
                            // refetch 3000 ms later; for example, status 0 polls again.
                            if (indentBean.getStatus() == 1) {
                                if (parentPayEwmDialog != null && parentPayEwmDialog.isShowing()) {
                                    parentPayEwmDialog.dismiss();
                                }
                                showOrderPayDialog();
                                isPaySuccess = false;
                                isNeedPollingPayStatus = false;
                            } else {
                                getHandler().sendEmptyMessageDelayed(2, 1000 * 3);
                            }
                        }
                    }
                }
                break;
            // obj is the data string from a WXPAY_SCAN pay-info reply. It is encoded as a QR
            // bitmap whose size is 133 dp converted to pixels for this screen.
            case 1:
                String base64 = (String) msg.obj;
                Bitmap decodedByte = null;
                try {
                    decodedByte = EncodingHandler.createQRCode(base64, DensityUtil.dip2px(getContext(), 133));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                // The dialog is shown, then the dismiss listener is set, then polling starts.
                // Dismissing the dialog removes the pending message 2 and clears the flag, which
                // ends the loop.
                if (parentPayEwmDialog != null) {
                    parentPayEwmDialog.show();
                    parentPayEwmDialog.onEwmShow(decodedByte);
                    parentPayEwmDialog.setListener(new ParentPayEwmDialog.OnParentPayEwmShowListener() {
                        @Override
                        public void onEwmDis() {
                            getHandler().removeMessages(2);
                            isNeedPollingPayStatus = false;
                        }
                    });
                    isNeedPollingPayStatus = true;
                    getHandler().sendEmptyMessageDelayed(2, 1000 * 3);
                }
                break;
            // Polling tick: refetch with the view's order number and series flag; the reply comes
            // back as message 0.
            case 2:
                getOrderDetail(((StudentOrderDetailView) mView).orderSn, ((StudentOrderDetailView) mView).isSeries);
                break;
        }
    }

    /**
     * Drops the pending tick so no refetch runs while paused; the flag stays set so onResume can
     * restart polling.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isNeedPollingPayStatus) {
            getHandler().removeMessages(2);
        }
    }

    /**
     * Removes any queued tick before posting a new one 3 s later, so a single tick is pending
     * after a resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNeedPollingPayStatus) {
            getHandler().removeMessages(2);
            getHandler().sendEmptyMessageDelayed(2, 1000 * 3);
        }
    }

    /**
     * Series orders use the /japi endpoint and others the /api one, both keyed by "no". A 200
     * reply replaces indentBean and posts message 0. A 401 reply calls exitLogin. Other codes and
     * JSON errors leave the stored order as it was.
     */
    public void getOrderDetail(String orderSn, boolean isSeries) {
        HashMap<String, String> param = new HashMap<>();
        param.put("no", orderSn);

        String url = "/api/order/order_detail";

        if (isSeries)
            url = "/japi/order/orderDetail";

        sendMessage(platform.getApiHost() + url, param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Closes the loading dialog if getOrderPayInfo showed one; this method never shows
                // it itself.
                dimissDialog();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject mJSONObject = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        indentBean = gson.fromJson(mJSONObject.toString(),
                                new TypeToken<IndentBean>() {
                                }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                dimissDialog();
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });

    }

    /**
     * 订单支付详情接口
     * payWay  ALIPAY_APP  支付宝支付
     * WXPAY_APP  微信支付
     * WXPAY_SCAN   家长扫码支付
     */
    public void getOrderPayInfo(String payWay, String type) {
        // Posts the order id, payWay and type to the pay endpoint; type is the view's courseType
        // and can be null. The returned data string is routed by payWay: ALIPAY_APP goes to
        // startAlipay, WXPAY_APP to startWechatPay, and anything else to message 1 as a QR code.
        // An exception thrown here, such as from indentBean still being null, is caught and closes
        // the loading dialog.
        try {
            showLoadingDialog();
            NetMessage msg = new NetMessage(platform.getApiHost()+"/japi/order/detail/pay");
            msg.append("id", indentBean.getId());
            msg.append("payType", payWay);
            msg.append("type", type);

            sendPostMessage(msg, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    dimissDialog();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String orderInfoStr = jsonObject.optString("data");

                            if ("ALIPAY_APP".equals(payWay)) {
                                startAlipay(orderInfoStr);
                            } else if ("WXPAY_APP".equals(payWay)) {
                                startWechatPay(orderInfoStr);
                            } else
                                getHandler().sendMessage(getHandler().obtainMessage(1, orderInfoStr));
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            String msgToast = jsonObject.optString("message");
                            if (!TextUtils.isEmpty(msgToast))
                                showToast(msgToast);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    dimissDialog();
                    ToastLog("获取支付信息失败");
                }

                @Override
                public void sending(int total, int current) {

                }
            });

        } catch (Exception e) {
            dimissDialog();
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    public void startWechatPay(String payParams) {
        // On success this marks isPaySuccess, sets the refresh result and refetches, so message 0
        // can show the pay hint if the order still reads status 0. On error only the message is
        // shown.
        WechatPayTools.doWXPay(getContext(), "YOUR_WECHAT_APP_ID", payParams, new WechatPayTools.OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, " startWechatPay onSuccess " + s);
                showToast(s);
                isPaySuccess = true;  //记录支付成功
                setIntentResult();
                getOrderDetail(((StudentOrderDetailView) mView).orderSn, ((StudentOrderDetailView) mView).isSeries);
            }

            @Override
            public void onError(String s) {
                LogUtils.e(TAG, " startWechatPay onError " + s);
                showToast(s);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void startAlipay(String orderInfoStr) {
        // Each attempt makes a new PermissionUtil that replaces the field. The callback is set
        // before checkIsHasPermission so the check's result has a listener. AliPayTools.aliPay
        // runs only after permission success, and its success path matches startWechatPay's.
        permissionUtil = new PermissionUtil((StudentOrderDetailView) mView);
        permissionUtil.setCallback(new PermissionUtil.PermissionCallback() {
            @Override
            public void successPermission() {
                AliPayTools.aliPay((StudentOrderDetailView) mView, orderInfoStr, new AliPayTools.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String s) {
                        isPaySuccess = true;  //记录支付成功
                        setIntentResult();
                        getOrderDetail(((StudentOrderDetailView) mView).orderSn, ((StudentOrderDetailView) mView).isSeries);
                    }

                    @Override
                    public void onError(String s) {
                        showToast("支付失败");
                    }
                });
            }

            @Override
            public void failPermission() {
                showToast("未获取权限");
            }
        });
        permissionUtil.checkIsHasPermission(PermissionUtil.alipayPermissions);
    }

    /**
     * Passes an Intent carrying is_refresh_data=true, together with 200, to setResult; it is
     * called after each reported pay success and from both hint-dialog buttons.
     */
    public void setIntentResult() {
        Intent intent = new Intent();
        intent.putExtra("is_refresh_data", true);
        setResult(intent, 200);
    }

    /**
     * 转发权限请求结果
     */
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Does nothing before the first startAlipay call, since no PermissionUtil exists until
        // then.
        if (permissionUtil != null) {
            permissionUtil.onMyRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Both buttons close the dialog, set the refresh result and refetch. isPaySuccess was cleared
     * just after this dialog opened, so that refetch shows the order without reopening the hint.
     */
    private void showOrderPayDialog() {
        customDialog = new PayFinishCommitDialog(getContext(), 1);
        customDialog.setTitle("支付提示");
        customDialog.setMessage("订单收款会略有延迟，支付成功后可刷新订单查看结果");
        customDialog.setCancleButton("支付出现问题", new PayFinishCommitDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
                setIntentResult();
                getOrderDetail(((StudentOrderDetailView) mView).orderSn, ((StudentOrderDetailView) mView).isSeries);
            }
        });
        customDialog.setSubmitButton("支付完成", new PayFinishCommitDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
                setIntentResult();
                getOrderDetail(((StudentOrderDetailView) mView).orderSn, ((StudentOrderDetailView) mView).isSeries);
            }
        });
        customDialog.show();
    }

    /**
     * Created lazily and reused, so repeated pay requests share one loading dialog.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        mLoadingDialog.show();
    }

    /**
     * The null check lets the success and failure paths call this even when showLoadingDialog
     * never ran.
     */
    private void dimissDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }
}

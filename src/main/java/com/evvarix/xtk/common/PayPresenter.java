/*
 * Adds payment handling to presenters. getPayInfo posts the order with a payType, then uses the
 * reply's data string to start Alipay or WeChat Pay, or posts MSG_PARENT_PAY so that handleMessage
 * renders it as a QR code in parentPayEwmDialog. Every route then schedules MSG_LOOP_DATA on the
 * handler; this class only schedules it, and payLoop queues the next poll while paySuccess ends
 * polling. isNeedPollingPayStatus marks an active QR poll so that onPause and onResume can drop
 * and restart it. onCreate must run before the QR dialog is used.
 */
package com.evvarix.xtk.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.belvelio.library.mvp.view.UiView;
import com.belvelio.library.net.NetMessage;
import com.google.zxing.WriterException;
import com.tencent.liteav.demo.play.utils.DensityUtil;
import com.evvarix.xtk.student.camera.zxing.encoding.EncodingHandler;
import com.evvarix.xtk.util.AliPayTools;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PermissionUtil;
import com.evvarix.xtk.util.WechatPayTools;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.custom.ParentPayEwmDialog;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 *支付的通用判断和跳转逻辑
 */
public class PayPresenter<T extends UiView> extends ControlPresenter<T> {

    /**
     * 父端支付弹框
     */
    protected ParentPayEwmDialog parentPayEwmDialog;

    /**
     * Created lazily by showLoadingDialog; it stays null until first shown, which dimissDialog
     * tolerates.
     */
    protected LoadingDataDialog mLoadingDialog;

    /**
     * 是否需要轮询循环获取支付状态
     */
    protected boolean isNeedPollingPayStatus = false;
    /**
     * 显示父端支付二维码
     */
    protected final int MSG_PARENT_PAY = 1209;

    /**
     * 轮询支付状态
     */
    protected final int MSG_LOOP_DATA = 1210;
    /**
     * 依照上次数据进行下一步操作
     */
    protected final int MSG_LOOP_DATA_CHECK = 1211;

    /**
     * 动态运行权限
     */
    protected PermissionUtil permissionUtil;

    public PayPresenter(T mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The QR dialog exists only after onCreate, so handleMessage skips it while it is null,
        // and paySuccess relies on it.
        parentPayEwmDialog = new ParentPayEwmDialog(getContext());

        initHandler();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        mLoadingDialog.show();
    }

    public void dimissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_PARENT_PAY:
                //显示父端支付二维码
                String base64 = (String) msg.obj;
                // If encoding throws, bitMap stays null and the dialog is still shown with that
                // null image.
                Bitmap bitMap = null;
                try {
                    //创建二维码图片
                    bitMap = EncodingHandler.createQRCode(base64, DensityUtil.dip2px(getContext(), 133));
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                if (parentPayEwmDialog != null) {
                    parentPayEwmDialog.show();
                    parentPayEwmDialog.onEwmShow(bitMap);
                    // The dismiss listener is replaced on each show; closing the dialog removes
                    // any queued poll and clears the polling flag.
                    parentPayEwmDialog.setListener(new ParentPayEwmDialog.OnParentPayEwmShowListener() {
                        @Override
                        public void onEwmDis() {
                            //移除轮询操作
                            getHandler().removeMessages(MSG_LOOP_DATA);
                            //取消支付状态轮询
                            isNeedPollingPayStatus = false;
                        }
                    });

                    //轮询支付状态
                    isNeedPollingPayStatus = true;
                    // QR polling begins 3000 ms after the code is shown.
                    getHandler().sendEmptyMessageDelayed(MSG_LOOP_DATA, 3000);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取支付信息，去拉起支付
     *
     * @param url   请求地址
     * @param param
     * @param type
     */
    public void getPayInfo(String url, JSONObject param, final String type) {
        try {
            showLoadingDialog();

            // The URL is the API host plus the relative url, and payType is appended to the
            // caller's JSON content.
            NetMessage msg = new NetMessage(platform.getApiHost() + url);
            msg.setContent(param);
            msg.append("payType", type);

            sendPostMessage(msg, true, new OnNetResultCallback() {
                @Override
                public void onFail(int code, String msg) {
                    dimissDialog();
                    ToastLog("获取支付信息失败");
                }

                @Override
                public void onSuccess(Object obj) {
                    dimissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject((String) obj);

                        // A code of 200 routes on type: "ALIPAY_APP" opens Alipay, "WXPAY_APP"
                        // opens WeChat Pay, and any other type is shown as a QR code. A code of
                        // 401 logs out, and any other code toasts the server message when it is
                        // not empty.
                        if (jsonObject.optInt("code") == 200) {
                            //支付宝、微信返回支付所需字段，二维码返回二维码内容
                            String orderInfoStr = jsonObject.optString("data");

                            if ("ALIPAY_APP".equals(type)) {
                                //支付宝App支付
                                startAlipay(orderInfoStr);
                            } else if ("WXPAY_APP".equals(type)) {
                                //微信App支付
                                startWechatPay(orderInfoStr);
                            } else {
                                //生成二维码
                                getHandler().sendMessage(
                                        getHandler().obtainMessage(MSG_PARENT_PAY, orderInfoStr));
                            }
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            String msgToast = jsonObject.optString("message");
                            if (!TextUtils.isEmpty(msgToast)) {
                                showToast(msgToast);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastLog("获取支付信息失败");
                    }
                }

                @Override
                public void sending(int count, int progress) {

                }
            });

        } catch (Exception e) {
            // An exception while building the message only closes the loading dialog, with no
            // toast.
            dimissDialog();
            e.printStackTrace();
        }
    }


    /**
     * 去拉起微信支付
     *
     * @param str 服务端返回的微信支付具体内容
     */
    public void startWechatPay(String str) {
        // The server's data string goes to WechatPayTools. On success a loading dialog is shown
        // and a poll is queued after 500 ms, but isNeedPollingPayStatus is not set, so onPause and
        // onResume leave this poll alone.
        WechatPayTools.doWXPay(getContext(), "YOUR_WECHAT_APP_ID", str, new WechatPayTools.OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, " startWechatPay onSuccess " + s);
                showToast(s);

                //主要用来轮询客户端支付状态
                showLoadingDialog();
                getHandler().sendEmptyMessageDelayed(MSG_LOOP_DATA, 500);

            }

            @Override
            public void onError(String s) {
                LogUtils.e(TAG, " startWechatPay onError " + s);
                showToast(s);
            }
        });
    }


    /**
     * 去拉起支付宝支付
     *
     * @param str 服务端返回的支付宝支付具体内容
     */
    public void startAlipay(final String str) {
        // The Activity is taken from the Fragment's host or from the view itself; for any other
        // view it stays null when handed to PermissionUtil.
        Activity activity = null;
        if (mView instanceof Fragment) {
            activity = ((Fragment) mView).getActivity();
        } else if (mView instanceof Activity) {
            activity = (Activity) mView;
        }
        // Because activity is reassigned above, it is not effectively final, so this final copy is
        // what the anonymous callback can capture.
        final Activity finalActivity = activity;
        // The field keeps the newest PermissionUtil so that requestPermissionResult can route the
        // system's answer back to it; each call replaces the previous one.
        permissionUtil = new PermissionUtil(activity);
        permissionUtil.setCallback(new PermissionUtil.PermissionCallback() {
            @Override
            public void successPermission() {
                AliPayTools.aliPay(finalActivity, str, new AliPayTools.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String s) {
                        //主要用来轮询客户端支付状态
                        showLoadingDialog();
                        getHandler().sendEmptyMessageDelayed(MSG_LOOP_DATA, 500);
                    }

                    @Override
                    public void onError(String s) {
                        LogUtils.e(TAG, "AliPay onError" + s);
                        showToast("支付失败");
                    }
                });
            }

            @Override
            public void failPermission() {
                showToast("未获取权限");
            }
        });
        // Alipay runs only from successPermission, once alipayPermissions are granted; a denial
        // just toasts.
        permissionUtil.checkIsHasPermission(PermissionUtil.alipayPermissions);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A queued poll is dropped while paused, but only when QR polling is active.
        if (isNeedPollingPayStatus) {
            getHandler().removeMessages(MSG_LOOP_DATA);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedPollingPayStatus) {
            // The queued poll is removed before rescheduling, so that resuming twice never leaves
            // two polls pending; the next one runs 3000 ms after resume.
            getHandler().removeMessages(MSG_LOOP_DATA);
            getHandler().sendEmptyMessageDelayed(MSG_LOOP_DATA, 3000);
        }
    }


    /**
     * UI层请求权限结果回调
     */
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        // The result is ignored unless startAlipay has created a PermissionUtil.
        if (permissionUtil != null) {
            permissionUtil.onMyRequestPermissionsResult(requestCode, permissions, results);
        }
    }


    /**
     * 父端二维码、支付宝支付、微信支付做支付成功操作
     */
    public void paySuccess() {
        // The QR dialog is dismissed even after app payments. Clearing the flag stops resume
        // restarts, but an already queued MSG_LOOP_DATA is not removed here.
        parentPayEwmDialog.dismiss();
        showToast("支付成功");

        //取消支付状态轮询
        isNeedPollingPayStatus = false;
    }

    /**
     * 延迟3秒发送MSG_LOOP_DATA，继续轮询支付状态
     */
    protected void payLoop() {

        // The next poll is queued 3000 ms out regardless of isNeedPollingPayStatus; the caller
        // decides whether polling continues.
        getHandler().sendEmptyMessageDelayed(MSG_LOOP_DATA, 3000);
    }

}

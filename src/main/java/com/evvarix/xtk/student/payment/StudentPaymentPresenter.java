/*
 * Drives the course purchase: it requests an order from the server, then pays through Alipay,
 * through WeChat, or, for any other pay code, through a QR code shown in a dialog. Every later
 * step runs through handler messages: 0 finishes the purchase, 1 shows the QR code and starts
 * polling, 2 requests course details, and 3 checks whether that detail reports the course as paid.
 * Polling repeats 2 then 3 every three seconds while isNeedPollingPayStatus is true; dismissing
 * the QR dialog clears that flag, and onPause and onResume suspend and restart the loop. A
 * confirmed payment records the course type on the application object and opens HomeView.
 */
package com.evvarix.xtk.student.payment;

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
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.camera.zxing.encoding.EncodingHandler;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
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

public class StudentPaymentPresenter extends ControlPresenter<IStudentPaymentView> {

    /**
     * True from the moment the QR dialog appears until it is dismissed; while it is true, each
     * unpaid status check schedules another check.
     */
    private boolean isNeedPollingPayStatus=false;

    /**
     * Kept as a field so requestPermissionResult can forward the activity's permission result to
     * the instance that startAlipay created.
     */
    private PermissionUtil permissionUtil;
    private PayFinishCommitDialog customDialog;
    private LoadingDataDialog mLoadingDialog;

    /**
     * Course detail from the latest poll response; message 3 reads its is_pay flag.
     */
    private LiveClassBean mLiveClassBean;

    ParentPayEwmDialog  parentPayEwmDialog;

    public StudentPaymentPresenter(IStudentPaymentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程购买");

        // The QR dialog is created once and reused for every QR payment attempt; initHandler is
        // called here, before any message is posted.
        parentPayEwmDialog=new ParentPayEwmDialog(getContext());
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                paySuccess();
                break;
            case 1:
                String code= (String) msg.obj;
                Bitmap ewm=null;
                try {
                    // The order string from message 1 is encoded as a square QR bitmap whose side
                    // is 133 dp converted to pixels for this screen.
                    ewm = EncodingHandler.createQRCode(code, DensityUtil.dip2px(getContext(),133.0F));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (parentPayEwmDialog!=null){
                    parentPayEwmDialog.show();
                    parentPayEwmDialog.onEwmShow(ewm);
                    // Closing the dialog removes any queued poll and clears the flag, so a status
                    // response already in flight no longer schedules another poll.
                    parentPayEwmDialog.setListener(new ParentPayEwmDialog.OnParentPayEwmShowListener() {
                        @Override
                        public void onEwmDis() {
                            getHandler().removeMessages(2);
                            isNeedPollingPayStatus=false;
                        }
                    });
                    isNeedPollingPayStatus=true;
                    // The first status check runs three seconds after the code is shown.
                    getHandler().sendEmptyMessageDelayed(2,3000);
                }

                break;
            case 2:
                // Polls with the id from the view, which returns 0 when the activity had no
                // course.
                sendCourseDeailMessage(mView.getCourseId());
                break;
            case 3:
                if (mLiveClassBean!=null){
                    // If is_pay is 1, the dialog closes and message 0 follows 300 ms later;
                    // otherwise the next check is queued three seconds out, but only while polling
                    // is still wanted. For example, two unpaid replies followed by a paid one end
                    // the loop about nine seconds after the code appeared, plus network time.
                    if (mLiveClassBean.getIs_pay()==1){
                        parentPayEwmDialog.dismiss();
                        showToast("支付成功");
                        getHandler().sendEmptyMessageDelayed(0,300);
                    }else if (isNeedPollingPayStatus){
                        getHandler().sendEmptyMessageDelayed(2,3000);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first leaves a single pending poll, even if one was still queued.
        if (isNeedPollingPayStatus){
            getHandler().removeMessages(2);
            getHandler().sendEmptyMessageDelayed(2,3000);
        }

    }

    /**
     * Fetches the course detail. On code 200 it stores the detail in mLiveClassBean and posts
     * message 3; code 401 logs out, and any other code shows a toast and calls exit().
     */
    public void sendCourseDeailMessage(int course_id){

        HashMap<String, String> pararm=new HashMap<>();
        pararm.put("courseId",String.valueOf(course_id));

        sendMessage(platform.getApiHost() +"/japi/course/coursedetail", pararm,"2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: "+result);
                try {
                    JSONObject jsonObject=new JSONObject((String)result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: "+ jsonObject.optString("message"));
                    if (jsonObject.optInt("code")==200){
                        JSONObject jsonObject1=jsonObject.optJSONObject("data");

                        Gson gson=new Gson();
                        // Gson maps the "data" object onto a new LiveClassBean; the bean held by
                        // the activity is left untouched.
                        mLiveClassBean=gson.fromJson(jsonObject1.toString(),new TypeToken<LiveClassBean>() {}.getType());
                        getHandler().sendEmptyMessage(3);

                    }else  if (jsonObject.optInt("code")==401){
                        exitLogin();
                    }else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                    // mLoadingDialog is the dialog created by showLoadingDialog during
                    // getOrderPayInfo, which always runs before any poll starts.
                    mLoadingDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                ToastLog("获取数据失败");
                exit();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Posts course_id and payType to the order endpoint while a loading dialog is shown; on code
     * 200 the "data" string is handed unchanged to the matching pay path.
     */
    public void getOrderPayInfo(String classId,final String payType,String type) {

        try {

            showLoadingDialog();

            NetMessage msg = new NetMessage(platform.getApiHost() + "/japi/order/course/new");
            msg.append("course_id", classId);
            msg.append("payType", payType);
            sendPostMessage(msg, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    dimissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String orderInfoStr=jsonObject.optString("data");

                            // Only these two codes use an app SDK. Any other code returned by the
                            // pay-way dialog posts message 1, which turns the data string into a
                            // QR code.
                            if ("ALIPAY_APP".equals(payType)) {
                                startAlipay(orderInfoStr);
                            }else if ("WXPAY_APP".equals(payType)) {
                                startWechatPay(orderInfoStr);
                            } else {
                                getHandler().sendMessage(getHandler().obtainMessage(1, orderInfoStr));

                            }

                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            // Other failure codes show the server's message, or nothing if the
                            // message is empty.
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
                    ToastLog("获取支付信息失败,请重试");
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request still closes the loading dialog.
            dimissDialog();
            e.printStackTrace();
        }

    }

    //微信支付
    public void startWechatPay(String payParams) {

        // On WeChat success, the returned text is shown and message 0 records the purchase 300 ms
        // later; on error, the text is only shown.
        WechatPayTools.doWXPay(getContext(),"YOUR_WECHAT_APP_ID",payParams,new WechatPayTools.OnSuccessAndErrorListener(){

            @Override
            public void onSuccess(String s) {
                LogUtils.e(TAG, " startWechatPay onSuccess "+s );
                showToast(s);
                getHandler().sendEmptyMessageDelayed(0,300);
            }

            @Override
            public void onError(String s) {
                LogUtils.e(TAG, " startWechatPay onError "+s );
                showToast(s);
            }
        });

    }

    //支付宝支付
    public void startAlipay(final String orderInfoStr) {

        // mView is cast to the activity, so this presenter's view must be a StudentPaymentActivity
        // for Alipay to run.
        permissionUtil = new PermissionUtil((StudentPaymentActivity) mView);
        permissionUtil.setCallback(new PermissionUtil.PermissionCallback() {
            @Override
            public void successPermission() {
                // Payment starts only after the permission check succeeds, and a successful
                // payment leads to message 0 after 300 ms.
                AliPayTools.aliPay((StudentPaymentActivity) mView, orderInfoStr, new AliPayTools.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String success) {
                        showToast("支付成功");

                        getHandler().sendEmptyMessageDelayed(0,300);
                    }

                    @Override
                    public void onError(String error) {
                        showToast("支付失败，请重新支付");

                    }
                });

            }

            @Override
            public void failPermission() {
                showToast("未获取权限");
            }
        });
        // When the user must be asked, the answer reaches permissionUtil through the activity's
        // onRequestPermissionsResult and then requestPermissionResult.
        permissionUtil.checkIsHasPermission(PermissionUtil.alipayPermissions);// 进入权限验证
    }

    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        // If startAlipay has never run there is no pending check, and the result is dropped.
        if (permissionUtil!=null){
            permissionUtil.onMyRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showOrderPayDialog() {

        customDialog = new PayFinishCommitDialog(getContext(), 1);
        customDialog.setTitle("支付提示");
        customDialog.setMessage("订单收款会略有延迟，支付成功后可刷新订单查看结果");
        customDialog.setCancleButton("支付出现问题", new PayFinishCommitDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
            }
        });
        customDialog.setSubmitButton("支付完成", new PayFinishCommitDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
                XtlApplication.from().isPayStatus=mView.getCourseType();
                Intent intent=new Intent(getContext(), HomeView.class);
                startActivity(intent);

            }
        });
        customDialog.show();
    }

    /**
     * Stores the course type in the application object's isPayStatus, then opens HomeView; the
     * Alipay, WeChat and QR-poll success paths all reach this method through message 0.
     */
    public void paySuccess(){
        XtlApplication.from().isPayStatus=mView.getCourseType();
        Intent intent=new Intent(getContext(), HomeView.class);
        startActivity(intent);
    }

    /**
     * The loading dialog is built on first use and reused afterwards.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
    }

    private void dimissDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the queued poll is removed; the flag stays true, so onResume restarts polling when
        // the screen returns.
        if (isNeedPollingPayStatus){
            getHandler().removeMessages(2);
        }
    }
}

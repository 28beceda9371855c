/*
 * Drives a course-booking screen: loads one teacher's schedule for the view's current day, checks
 * the booking form, lets the user pick a payment way, creates an order on the server, and routes
 * the returned order data to Alipay, WeChat Pay or an on-screen QR code. Work that touches the
 * view runs through handler messages: 1 and 2 hand the schedule list to the view, 3 shows the QR
 * dialog, and 4 and 5 form a loop that asks for the paid status every 3 seconds. The loop lasts
 * while isNeedPollingPayStatus is true; onPause and onResume stop and restart it. Every successful
 * payment ends in paySuccess, which sets a global refresh flag and opens HomeView.
 */
package com.evvarix.xtk.student.curriculum;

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
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;
import com.evvarix.xtk.util.AliPayTools;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PermissionUtil;
import com.evvarix.xtk.util.WechatPayTools;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.custom.ParentPayEwmDialog;
import com.evvarix.xtk.util.custom.PaywWayDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentCalendarPresenter extends ControlPresenter<IStudentCalendarView> {


    String title;
    private String oldOutlineStr;
    /**
     * Schedule entries parsed by sendOneDayClassArrange; handler messages 1 and 2 pass this same
     * reference to the view.
     */
    private List<ClassArrangeBean> list;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Payment way code picked in PaywWayDialog, sent to the server as payType and used to choose
     * the payment route.
     */
    private String payFlag = null;
    /**
     * Set to the schedule_id of the last created order; each poll (message 4) sends this value as
     * the id of the paid-status query.
     */
    private int arrangeId;

    private ParentPayEwmDialog parentPayEwmDialog;
    /**
     * True from when the QR dialog appears until it is dismissed; case 5 re-arms the poll only
     * while it holds, and onPause/onResume act only when it is set.
     */
    private boolean isNeedPollingPayStatus = false;
    private CustomPromptDialog customDialog;
    /**
     * Held so requestPermissionResult can forward permission results to the helper made by the
     * latest startAlipay call.
     */
    private PermissionUtil permissionUtil;

    public StudentCalendarPresenter(IStudentCalendarView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("约课");
        parentPayEwmDialog = new ParentPayEwmDialog(getContext());
        // The handler must exist before getHandler() is used on the next lines and in every
        // network callback.
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        getHandler().sendEmptyMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes: 1 delivers a freshly loaded list, 2 refreshes the adapter with the
        // current list, 3 shows a QR code for obj, 4 sends one paid-status request, 5 handles its
        // result.
        switch (msg.what) {
            case 0:

                break;
            case 1:
                mView.setCalendarCodeData(list);
                break;
            case 2:
                mView.setRefreshAdapte(list);
                break;
            case 3:
                String base64Str = (String) msg.obj;
                Bitmap qrCodeBitmap = null;
                try {
                    // The QR image's side is 133 dp converted to pixels for the current screen
                    // density.
                    qrCodeBitmap = EncodingHandler.createQRCode(base64Str, DensityUtil.dip2px(getContext(), 133));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (parentPayEwmDialog != null) {
                    parentPayEwmDialog.show();
                    parentPayEwmDialog.onEwmShow(qrCodeBitmap);
                    parentPayEwmDialog.setListener(new ParentPayEwmDialog.OnParentPayEwmShowListener() {
                        @Override
                        public void onEwmDis() {
                            // Dismissing the dialog drops any queued poll and clears the flag, so
                            // a reply already in flight reaches case 5 but does not schedule
                            // another poll.
                            getHandler().removeMessages(4);
                            isNeedPollingPayStatus = false;
                        }
                    });
                    isNeedPollingPayStatus = true;
                    // The first status check runs 3000 ms after the code is shown.
                    getHandler().sendEmptyMessageDelayed(4, 3000);
                }
                break;
            case 4:
                //排课id
                arrangeCourseStatus(arrangeId);
                break;
            case 5:
                // obj is the boxed int posted by arrangeCourseStatus; 1 means paid, and any other
                // value schedules another check 3 s later, but only while polling is still wanted.
                int isPay = (int) msg.obj;
                LogUtils.e(TAG, " isPay " + isPay);
                if (isPay == 1) {
                    parentPayEwmDialog.dismiss();
                    paySuccess();
                } else if (isNeedPollingPayStatus) {
                    getHandler().sendEmptyMessageDelayed(4, 3000);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNeedPollingPayStatus) {
            // Only the queued poll is removed; the flag stays true so onResume can restart the
            // loop.
            getHandler().removeMessages(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedPollingPayStatus) {
            // Removing before re-posting leaves exactly one pending poll, even if one was still
            // queued.
            getHandler().removeMessages(4);
            getHandler().sendEmptyMessageDelayed(4, 3000);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * 发起-预约排课订单
     */
    public void sendArrangeOrder(final int teacher_uid, final int schedule_id, final int pay_for_another, final String phone, final String remark) {
        // Checks run in order (phone, schedule, remark) and the first failure shows its toast and
        // returns; schedule_id -1 means no time was picked.
        if (TextUtils.isEmpty(phone)) {
            ToastLog("请输入您的手机号码");
            return;
        }
        if (schedule_id == -1) {
            ToastLog("请选择课程时间");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastLog("请填写您的备注信息");
            return;
        }
        // Cleared before the dialog opens, so setDefaultSel receives null and no way is
        // preselected.
        payFlag = null;
        final PaywWayDialog dialog = new PaywWayDialog(getContext());
        dialog.setListener(new PaywWayDialog.OnPayWayListener() {
            @Override
            public void onSelectedPayWay(String payWay, String payName) {
                dialog.dismiss();
                payFlag = payWay;
                // Picking a way closes the dialog and creates the order at once with that way.
                sendAddArrangeOrder(teacher_uid, schedule_id, payFlag, phone, remark);
            }
        });
        dialog.show();
        dialog.setDefaultSel(payFlag);
    }


    /**
     * 发起-轮询查询课程订单支付状态
     */
    public void arrangeCourseStatus(int id) {
        HashMap<String, String> pararm = new HashMap<>();
        pararm.put("id", String.valueOf(id));
        // The loop goes on only through message 5: if the reply is not code 200, the request
        // fails, or the body is not valid JSON, no message 5 is posted and polling stops.
        sendMessage(platform.getApiHost() + "/api/arrange/detail/ispay", pararm, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess  result :: " + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "arrangeCourseStatus message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        int isPay = jsonObject.optInt("data");
                        LogUtils.e(TAG, " isPay " + isPay);
                        getHandler().sendMessage(getHandler().obtainMessage(5, isPay));
                    } else if (jsonObject.optInt("code") == 401) {
                        // 401 ends the session through exitLogin instead of retrying.
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        // Any other code shows a toast and calls exit(), and polling stops there.
                        exit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sending(int totalSize, int writeSize) {
            }

            @Override
            public void onFail(int code, String message) {
                ToastLog("获取数据失败");
                exit();
            }
        });

    }


    /**
     * 构建-预约排课订单
     */
    public void sendAddArrangeOrder(int teacher_uid, int schedule_id, final String pay_type, String phone, String remark) {
        mLoadingDialog.show();
        // Stored before the request so later polls query this schedule id, even though the order
        // itself is identified only on the server.
        arrangeId = schedule_id;
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/order/arrange/new");
        try {
            netMessage.append("payType", pay_type);
            netMessage.append("phone", phone);
            netMessage.append("remark", remark);
            netMessage.append("teacher_uid", String.valueOf(teacher_uid));
            netMessage.append("schedule_id", String.valueOf(schedule_id));

            // The loading dialog shown above is dismissed in both onFail and onSuccess.
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int totalSize, int writeSize) {
                }

                @Override
                public void onFail(int code, String message) {
                    //失败
                    mLoadingDialog.dismiss();
                    ToastLog("网络异常，请重试");
                }

                @Override
                public void onSuccess(Object result) {
                    mLoadingDialog.dismiss();
                    LogUtils.e(TAG, "onSuccess live result :: " + result);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            //订单创建成功
                            String orderInfoStr = jsonObject.optString("data");
                            // With code 200, "data" goes to one of three routes: "ALIPAY_APP"
                            // hands it to the Alipay SDK, "WXPAY_APP" treats it as WeChat payment
                            // parameters, and any other way (such as a code for a parent to scan)
                            // sends it to message 3 as the QR text.
                            if ("ALIPAY_APP".equals(pay_type))//支付宝支付
                                startAlipay(orderInfoStr);
                            else if ("WXPAY_APP".equals(pay_type))//微信支付
                                startWechatPay(orderInfoStr);
                            else//其他支付方式
                                getHandler().sendMessage(getHandler().obtainMessage(3, orderInfoStr));
                        } else if (jsonObject.optInt("code") == 401) {
                            // 401 logs out instead of showing the server message.
                            exitLogin();
                        } else {
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void startWechatPay(String payParams) {
        // On success the SDK message is shown and paySuccess runs; on error only the message is
        // shown, so the user stays on this screen.
        WechatPayTools.doWXPay(getContext(), "WECHAT_APP_ID", payParams, new WechatPayTools.OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e(TAG, " startWechatPay onSuccess " + msg);
                showToast(msg);
                paySuccess();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " startWechatPay onError " + msg);
                showToast(msg);
            }
        });
    }


    public void startAlipay(final String orderInfoStr) {
        // Casts the view to StudentCalendarActivity, so this path needs the view to be that
        // activity; a new helper replaces any earlier one on each call.
        permissionUtil = new PermissionUtil((StudentCalendarActivity) mView);
        permissionUtil.setCallback(new PermissionUtil.PermissionCallback() {
            @Override
            public void successPermission() {
                // The Alipay request starts only after the permission check succeeds; a refused
                // permission only shows a toast.
                AliPayTools.aliPay(((StudentCalendarActivity) mView), orderInfoStr, new AliPayTools.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String msg) {
                        paySuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast("支付失败，请重新支付");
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

    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper is null until startAlipay has run at least once, and results that come before
        // then are ignored.
        if (permissionUtil != null) {
            permissionUtil.onMyRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /***
     * 订单支付提示
     */
    private void showOrderPayDialog() {
        customDialog = new CustomPromptDialog(getContext(), 1);
        customDialog.setTitle("支付提示");
        customDialog.setMessage("约课订单收款会略微有延迟，支付成功后可刷新预约列表查看结果");
        customDialog.setCancleButton("支付出现问题", new CustomPromptDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
                showToast("支付若出现问题请联系客服");
            }
        });
        customDialog.setSubmitButton("支付完成", new CustomPromptDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                customDialog.dismiss();
                XtlApplication.from().isPayStatus = 1; //1:刷新预约列表
                Intent intent2 = new Intent(getContext(), HomeView.class);
                startActivity(intent2);
            }
        });
        customDialog.show();
    }


    public void paySuccess() {
        showToast("我已支付-查询支付状态");
        // The global flag is set before HomeView starts so the home screen can see that the
        // booking list needs refreshing; the QR poll, WeChat success and Alipay success all end
        // here.
        XtlApplication.from().isPayStatus = 1; //1:刷新预约列表
        Intent intent2 = new Intent(getContext(), HomeView.class);
        startActivity(intent2);
    }


    /**
     * 查询一天的老師課程安排
     */
    public void sendOneDayClassArrange(int uid) {
        mLoadingDialog.show();
        // The teacher uid goes in the path and the view's day in the query: uid 42 yields
        // "/42?date=" followed by mView.getTodayTime().
        String params = "/" + uid + "?date=" + mView.getTodayTime();
        sendCustomMessage(platform.getApiHost() + "/api/get_teacher_schedule", params, new OnNetResultCallback() {
            @Override
            public void sending(int totalSize, int writeSize) {

            }

            @Override
            public void onFail(int code, String message) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object result) {
                mLoadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject((String) result);
                    LogUtils.e(TAG, "  " + jo.optString("message"));
                    int status = jo.optInt("code");
                    // Only 200 and 401 are handled; any other code just leaves the loading dialog
                    // dismissed and the list unchanged.
                    switch (status) {
                        case 200:
                            JSONObject data = jo.optJSONObject("data");
                            JSONArray array = data.optJSONArray("list");

                            Gson gson = new Gson();
                            // Gson turns the "list" array into ClassArrangeBean objects and
                            // replaces the field; message 1 then hands it to the view through the
                            // handler.
                            list = gson.fromJson(array.toString(), new TypeToken<List<ClassArrangeBean>>() {
                            }.getType());
                            mLoadingDialog.dismiss();
                            getHandler().sendEmptyMessage(1);
                            break;
                        case 401:
                            mLoadingDialog.dismiss();
                            exitLogin();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public long getStringToDate(String dateString) {
        // Parses a "yyyy-MM-dd" string in the default time zone, so the result is local midnight
        // of that day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            // If parsing fails the date keeps its value of the current moment, so the method
            // returns now instead of throwing.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division turns milliseconds into whole Unix seconds; 1500 ms gives 1.
        return (date.getTime() / 1000);
    }
}

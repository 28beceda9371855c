/*
 * Enforces a three-minute trial on unpaid recorded classes. onCreate starts the handler, and two
 * seconds later message 2 reads the course bean and launch type from the view. For type 2 with
 * is_pay other than 1, it starts message 1, which polls the view's progress once a second. When a
 * video longer than the trial reaches the trial point, playback pauses. A standalone course then
 * gets a buy/VIP dialog, while a course in a series gets a toast and the screen exits. isBackPlay
 * records a trip to payment, so onResume repeats that outcome.
 */
package com.evvarix.xtk.teacher.recclasspaly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.payment.StudentPaymentActivity;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomJoinVipDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

public class RecClassPlayPresenter extends ControlPresenter<IRecClassPlayView> {

    public int mProgress;
    public int mDuration;
    private LiveClassBean mLiveClassBean;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Trial length: 3 × 60 × 1000 = 180000. It is compared directly with the view's progress and
     * duration values, so they must use the same unit.
     */
    private final int tryClassTime = 3 * 60 * 1000;
    /**
     * Set when the user opens payment and read here in onResume. The view's onResume also reads it
     * to keep the player from resuming. It is cleared only in onDestroy.
     */
    public boolean isBackPlay = false;
    private CustomJoinVipDialog dialog;

    public RecClassPlayPresenter(IRecClassPlayView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        // Message 2 runs two seconds later and is the first place the bean and type are read from
        // the view.
        getHandler().sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Needs mLiveClassBean to be set already by message 2. An empty URL shows a toast
                // and exits instead of playing.
                String url = mLiveClassBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastLog("该课程视频有误，请重新录制");
                    exit();
                }else {
                    mView.setPlayVideoUrl(url,mLiveClassBean.getTitle());
                }
                break;
            case 1:
                LogUtils.d(TAG, " mProgress : " + mProgress +" mDuration : " + mDuration);
                // Progress and duration are re-read on every tick, so the log line above prints
                // the previous tick's values.
                mProgress = mView.getClassProgress();
                mDuration = mView.getClassDuration();
                // When duration is at or below 180000, including 0, the video is not gated and
                // polling ends after this tick.
                if (mDuration > tryClassTime) {
                    if (mProgress >= tryClassTime) {
                        //本节课程为收费课程
                        mView.getPlayPause();
                        // A seriesId of -1 marks a course that can be bought on its own.
                        if (mLiveClassBean.getSeriesId() == -1) {
                            //无课包
                            dilogShow("温馨提示：三分钟试看已结束", mLiveClassBean.getPrice() + "元购买此课程");
                        } else {
                            //课程属于课包，请先买课包
                            ToastMsgUtil.ToastMsg(getContext(), "该课程属于[" + mLiveClassBean.getSeriesTitle() + "],请先购买课包");
                            exit();
                        }
                    } else {
                        // Polls again in 1000 ms until progress reaches the trial length.
                        getHandler().sendEmptyMessageDelayed(1, 1000);
                    }
                }

                break;
            case 2:
                mLiveClassBean = mView.getLiveClassBean();
                int type = mView.getType();
                LogUtils.d(TAG, " mLiveClassBean : " + mLiveClassBean +" type : " + type);
                // Only type 2 with is_pay other than 1 starts the trial timer. A null bean or any
                // other type plays without limit.
                if (type == 2 && mLiveClassBean != null &&  mLiveClassBean.getIs_pay() != 1){
                    getHandler().sendEmptyMessage(1);
                }
                break;
        }
    }

    /**
     * 不是vip
     */
    @Override
    public void dilogShow(String message,String submmit2) {
        // The dialog is built once and reused. Its message and all three button listeners are set
        // again on each call.
        if (dialog == null) {
            dialog = new CustomJoinVipDialog(mView.getContext(), -1);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.setSubmitButton2(submmit2, new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                //立即支付
                dialog.dismiss();
                // The price string is parsed as a float, and Float.parseFloat throws
                // NumberFormatException on non-numeric text. For example, "0.00" shows the toast,
                // while "9.9" opens payment with courseType 3 and the bean under "courseBean".
                float price = Float.parseFloat(mLiveClassBean.getPrice());
                if (price >= 0.01f) {
                    // Set before leaving, so that coming back triggers the paywall again in
                    // onResume.
                    isBackPlay = true;
                    Intent intent = new Intent(getContext(), StudentPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("courseBean", mLiveClassBean);
                    bundle.putInt("courseType", 3);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else {
                    ToastMsgUtil.ToastMsg(getContext(), "支付金额不能小于0.01元");
                }
            }
        });
        dialog.setSubmitButton(new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
               //开通vip
                Intent intent = new Intent(getContext(), OpenVipView.class);
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the VIP screen.
                startActivity(intent);
            }
        });
        dialog.setCancleButton(new CustomJoinVipDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                //取消操作
                dialog.dismiss();
                exit();
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return from payment, the player is paused and the same series check as message 1
        // runs again. The flag stays set, so this repeats on every later resume until the screen
        // is destroyed.
        if (isBackPlay) {
            mView.getPlayPause();
            mView.onStopPlay();
            if (mLiveClassBean.getSeriesId() == -1) {
                //无课包
                dilogShow("温馨提示：三分钟试看已结束", mLiveClassBean.getPrice() + "元购买此课程");
            } else {
                //课程属于课包，请先买课包
                ToastMsgUtil.ToastMsg(getContext(), "该课程属于[" + mLiveClassBean.getSeriesTitle() + "],请先购买课包");
                exit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getHandler() != null) {
            // Stops the once-a-second progress polling. The null check covers a handler that was
            // never set up.
            getHandler().removeMessages(1);
        }
        isBackPlay = false;
    }

    public void sendCourseDeailMessage(int course_id) {
    }
}

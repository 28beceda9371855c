/*
 * Drives the add-honor screen. It sets the title and builds a year-month-day picker, and each pick
 * is written back to the view as the start or end time, depending on the last selectTime call.
 * Saving takes two steps. honorData caches the form values and uploads the image file. Only an
 * upload reply with code 200 replaces pic with the returned path and then posts the honor record.
 * A 200 reply to that post stores a result intent and exits the screen. One loading dialog covers
 * both requests: the upload shows it, and the record reply or a network failure hides it.
 */
package com.evvarix.xtk.teacher.honor.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.honor.HonorView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HonorAddPresenter extends ControlPresenter<IHonorAddView> {

    /**
     * This dialog spans two requests. sendUploadCourseware shows it, and it stays up through the
     * record post until that reply or a failure dismisses it.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * The picker is built once in onCreate and reused, so selectTime must not run before onCreate.
     */
    TimePickerView pvTime ;

    public HonorAddPresenter(IHonorAddView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("添加荣誉");
        mLoadingDialog = new  LoadingDataDialog(getContext(),0);
        // The callback reads the type field when the user confirms, not when the picker was built,
        // so the field last set by selectTime decides which text view gets the date.
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 0 updates the start time. Any other value, in practice 1, updates the end
                // time.
                if(type==0){
                    mView.setStartTime(getDatetoString(date));
                    LogUtils.e(TAG,"start date "+date.toString());
                }else{
                    LogUtils.e(TAG,"end data "+date.toString());
                    mView.setEndTime(getDatetoString(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false).build();
    }
    /**
     * Formats the date as year, month and day joined by the Chinese unit characters, with no zero
     * padding. For example, Calendar month index 2 with day 5 gives "3月5日" after the year part.
     */
    public String getDatetoString(Date date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to show the usual month number.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        return year + "年" + month + "月" + day + "日";
    }

    @Override
    public void exit() {
        super.exit();
    }
    /**
     * Written by selectTime and read later by the picker's select callback.
     */
    private int type;

    /**
     * Records which field the next pick fills, then shows the shared picker.
     */
    public void selectTime(int type){
        this.type=type;
        pvTime.show();
    }

    /**
     * Cached between the upload and the record post, because the post runs later from the upload
     * callback.
     */
    private String desc,pic,starttime,endtime;

    /**
     * Saving is not done here directly. The values are cached, and the image upload runs first,
     * using upload type 1.
     */
    public void honorData(String desc,String pic,String starttime,String endtime){
        this.desc=desc;
        this.pic=pic;
        this.starttime=starttime;
        this.endtime=endtime;
        // At this point pic is a local file path. The upload callback overwrites it with the path
        // returned by the server.
        sendUploadCourseware(pic,1);
    }


    /**
     * 添加荣誉
     */
    public void sendAddHonorMessage() {

        // The record carries desc, the uploaded pic path and starttime.
        NetMessage message = new NetMessage(platform.getApiHost() + "/api/teacher/honor");
        try {
            message.append("desc", desc);
            message.append("pic", pic);
            message.append("starttime", starttime);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        // The dialog is dismissed before parsing, so it also closes when the reply
                        // is not valid JSON.
                        mLoadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject((String) result);
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            L.e("onSuccess","提交成功");
                            Intent intent1 = new Intent(getContext(), HonorView.class);
                            Bundle bundle = new Bundle();
                            // The result bundle uses the same "data" key and "type" extra that
                            // these screens read from their launch intents.
                            bundle.putInt("type", 1);
                            intent1.putExtra("data", bundle);
                            setResult(intent1, 22);
                            // setResult is called before exit so the result reaches the calling
                            // screen when this one closes.
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
                            // Code 401 leads to a logout instead of the normal message handling.
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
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


    /**
     * 上传图片
     */
    public void sendUploadCourseware(String filePtah,int type) {
        // Shown here and left up if the upload succeeds, because sendAddHonorMessage dismisses it
        // when the record reply arrives.
        mLoadingDialog.show();
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            // The upload category goes as a form field next to the file part.
            fileMessage.append("type", type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            // The reply's data field holds the stored file's path. It becomes the
                            // pic value of the honor record.
                            String filePath = jsonObject.optString("data");
                            pic = filePath;
                            // Chaining here means the record is posted only after a successful
                            // upload.
                            sendAddHonorMessage();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            // For codes other than 200 and 401, the dialog closes and no record is
                            // sent.
                            mLoadingDialog.dismiss();
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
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

}

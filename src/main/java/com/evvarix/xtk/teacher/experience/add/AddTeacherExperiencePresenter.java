/*
 * Builds a two-level year/month picker, records the chosen start and end of a teaching experience,
 * and submits them. onCreate sets the title, creates the loading dialog and fills the picker lists
 * once. selectTime stores which field is being picked in type, and the picker callback reads it to
 * write startTime or endTime and push the text to the view. sendAddExpMessage checks the date
 * order again, converts the 年/月 text to a dashed form, posts it, and on code 200 returns a result
 * and closes.
 */
package com.evvarix.xtk.teacher.experience.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.experience.TeacherExperienceView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.widget.TimesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加教学经历
 * **/
public class AddTeacherExperiencePresenter extends ControlPresenter<IAddTeacherExperienceView> {

    private TimePickerView pvTime;

    Calendar startDate;//开始时间和截至时间
    Calendar endDate;

    /**
     * Text such as 2019年3月, or 至今 for endTime; startTime stays empty until a start is picked,
     * which selectTime checks before opening the end picker.
     */
    String startTime = "";
    String endTime = "";

    /**
     * Months 1 to 12, used as the column of every earlier year and as the lookup for the chosen
     * month in the callback.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Parallel to optionMonths: index i in both lists is the same picker row, newest first.
     */
    private List<String> optionYears = new ArrayList<>();  //年份
    private List<List<String>> optionMonths = new ArrayList<>();

    /**
     * 0 while picking the start time, 1 while picking the end time; set by selectTime and read by
     * the picker callback.
     */
    private int type;

    public AddTeacherExperiencePresenter(IAddTeacherExperienceView mView) {
        super(mView);
    }
    private LoadingDataDialog mLoadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mView.setTitle("添加教学经历");

        mLoadingDialog=new LoadingDataDialog(getContext(),0);

        initData();
    }
    /**
     * 获取年 月 时间
     **/
    private void initData(){
        //月份
        for (int i = 1; i<= 12; i++){
            monthList.add(String.valueOf(i));
        }

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        // Rows run from curYear+1 down to 1960, so there are curYear-1958 rows; the extra top row
        // stands for 至今 and has a single 至今 month.
        for (int i = curYear + 1; i >= 1960; i --){
            List<String> tempMonths = new ArrayList<>();
            if (i == (curYear + 1)){
                optionYears.add("至今");
                tempMonths.add("至今");
                optionMonths.add(tempMonths);
            }else  if (i == curYear){
                optionYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth; j ++){
                    tempMonths.add(String.valueOf(j));
                }
                optionMonths.add(tempMonths);
            }else {
                optionYears.add(String.valueOf(i));
                // Every earlier year shares the one monthList instance.
                optionMonths.add(monthList);
            }
        }
    }
    /**
     * 弹出时间选择
     * **/
    public void showPickerView() {
        final OptionsPickerView multipleOp = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A pick in the first row takes only the year string, with
                // no month. As a start time, 至今 is rejected. As an end time, only 至今 is shown.
                if (options1 == 0){
                    if (type==0){
                        if (optionYears.get(options1).equals("至今")){
                            ToastLog("开始时间有误，请重新选择");
                        }else {
                            startTime= optionYears.get(options1);
                            mView.setStartTime(startTime);
                            LogUtils.e(TAG,"start date " + startTime);
                        }
                    }else{
                        //结束时间
                        endTime = optionYears.get(options1);
                        LogUtils.e(TAG,"end data "+endTime);
                        if (endTime.equals("至今")){
                            mView.setEndTime(endTime);
                        }
                    }
                    return;
                }
                if (type==0){
                    // Index options2 is month options2+1 in both the full list and the
                    // current-year list, so monthList gives the right number; e.g. row 2019 with
                    // index 2 gives 2019年3月.
                    startTime = new StringBuffer(optionYears.get(options1)).append("年").append(monthList.get(options2)+"月").toString();//开始时间
                    mView.setStartTime(startTime);
                    LogUtils.e(TAG,"start date " + startTime);
                }else {
                    //结束时间
                    endTime = new StringBuffer(optionYears.get(options1)).append("年").append(monthList.get(options2)+"月").toString();
                    LogUtils.e(TAG,"end data "+endTime);
                    //大于开始时间 才能设置为结束时间
                    if (TimesUtils.getStringToDate(endTime, "yyyy年MM月") > TimesUtils.getStringToDate(startTime, "yyyy年MM月")){
                        mView.setEndTime(endTime);
                    }else{
                        ToastLog("结束时间不能大于开始时间");
                    }
                }

            }
        })
                .setTitleText("请选择时间")
                .setSubmitColor(getContext().getResources().getColor(R.color.colorgreen1))
                .setCancelColor(getContext().getResources().getColor(R.color.colorgreen1))
                .build();
        // Links each year row to its month list, so the second column follows the chosen year.
        multipleOp.setPicker(optionYears, optionMonths);//二级选择器
        multipleOp.show();
    }
    /**
     * 时间选择
     * **/
    public void selectTime(int type){
        this.type=type;
        // An end time needs a start time first, since the callback compares against startTime.
        if (TextUtils.isEmpty(startTime)&&type==1){
            //没有选择开始时间 不能选结束时间
            ToastLog("请先选择开始时间");
            return;
        }
        showPickerView();
    }
    /**
     * 日期转换为 年-月 字符串
     * **/
    public String getDatetoString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        return year + "-" + month;
    }

    /**
     * 提交信息
     * **/
    public void sendAddExpMessage(final String desc, final String starttime, String endtime){
        // Checks the submitted view text; unlike the picker, an end equal to the start passes, and
        // 至今 skips the check.
        if (!endtime.equals("至今")
                && TimesUtils.getStringToDate(endtime, "yyyy年MM月") < TimesUtils.getStringToDate(starttime, "yyyy年MM月")){
            ToastLog("结束时间不能大于开始时间");
            return;
        }
        boolean enable=endtime.equals("至今")?false:true;
        // 2019年3月 loses 月 and 年 becomes a dash, giving 2019-3; an end of 至今 is sent unchanged.
        String sstartTime=starttime.replace("月","").replace("年","-");
        if(enable) {
            endtime = endtime.replace("月", "").replace("年", "-");
        }
        mLoadingDialog.show();
        NetMessage message=new NetMessage(platform.getApiHost()+"/api/teacher/experience");
        try {
            message.append("desc",desc);
            message.append("starttime",sstartTime);
            message.append("endtime",endtime);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        // Dismissed before parsing, so a JSON error below doesn't leave the dialog
                        // showing.
                        mLoadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject((String) result);
                        // The server message is shown whatever the code.
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            L.e("onSuccess","提交成功");
                            // The caller receives result code 22 with a bundle under data whose
                            // type is 1.
                            Intent intent = new Intent(getContext(), TeacherExperienceView.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            intent.putExtra("data", bundle);
                            setResult(intent, 22);
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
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
                    // A network failure only hides the dialog; the form stays filled for another
                    // try.
                    mLoadingDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

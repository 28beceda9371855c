/*
 * Collects a teacher's education record (degree level, school, certificate picture, graduation
 * time) and submits it to the server. Two pickers fill the view's time fields: a year-month-day
 * picker whose target field depends on the last `selectTime` call, and a year/month options picker
 * built from lists prepared once in `onCreate`. `honorData` caches the inputs in fields and starts
 * the submit chain. A local picture path is uploaded first and replaced by the returned server
 * path, then the record request is sent. On success the record is returned to the caller as a
 * result bundle and the screen exits.
 */
package com.evvarix.xtk.teacher.degree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DegreeAddPresenter extends ControlPresenter<IDegreeAddView> {
    TimePickerView pvTime;//时间选择器
    /**
     * Index into the `getData` list; sent to the server as a one-based degree id.
     */
    private int desc;
    /**
     * Either a local file path or a URL; `sendUploadCourseware` replaces a local path with the
     * uploaded path.
     */
    private String pic;
    private String school;
    private String endtime;
    /**
     * Selects which view field the date picker fills: 0 for the start time, any other value for
     * the end time.
     */
    private int type;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Holds "1" to "12". The same list instance is shared by every full year in `optionMonths`.
     */
    private List<String> monthList=new ArrayList<>();
    /**
     * 选项
     */
    private List<String> optionYears=new ArrayList<>();
    /**
     * Parallel to `optionYears`: entry i holds the month labels shown for year entry i.
     */
    private List<List<String>> optionMonths=new ArrayList<>();
    public DegreeAddPresenter(IDegreeAddView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("添加学历");
        // Created before any submit, so later `dismiss` calls in the network callbacks find an
        // instance.
        mLoadingDialog = new LoadingDataDialog(getContext(),0);
        initData();
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type==0){
                    mView.setStartTime(getDatetoString(date));
                    LogUtils.e(TAG,"start date "+date.toString());
                }else {
                    LogUtils.e(TAG,"end data "+date.toString());
                    mView.setEndTime(getDatetoString(date));
                }

            }
        })
                .setType(new boolean[]{true, true,true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(getContext().getResources().getColor(R.color.colorgreen1))//确定按钮文字颜色
                .setCancelColor(getContext().getResources().getColor(R.color.colorgreen1))
                .isCenterLabel(false)
                .build();

    }

    /**
     * Builds the year column from next year down to 1960. Next year becomes the single "至今" entry,
     * and the current year lists months only up to now. For example, with the current month at 5,
     * that year offers "1" to "5".
     */
    private void initData() {
        for (int i = 1; i <=12 ; i++) {
            monthList.add(String.valueOf(i));
        }
        Calendar calendar=Calendar.getInstance();
        int curYear=calendar.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, so 1 is added to get a calendar month.
        int curMonth=calendar.get(Calendar.MONTH)+1;
        for (int i =curYear+1; i >=1960 ; i--) {
            List<String> tempMonths=new ArrayList<>();
            if (i==curYear+1){
                optionYears.add("至今");
                tempMonths.add("至今");
                optionMonths.add(tempMonths);
            }else if (i==curYear){
                optionYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth ; j++) {
                    tempMonths.add(String.valueOf(j));
                }
                optionMonths.add(tempMonths);
            }else {
                optionYears.add(String.valueOf(i));
                optionMonths.add(monthList);
            }
        }
    }


    public void showPickerView(){
        OptionsPickerView multipleOp = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first entry is "至今" and the last is the earliest year; both put only the
                // year label into the start time, without a month.
                if (options1==0|| options1==optionYears.size()-1
                        ){
                    String time=optionYears.get(options1);
                    mView.setStartTime(time);
                }else {
                    // `options2` indexes `monthList`, which lines up with every month list because
                    // each one starts at "1". For example, index 4 gives "5月".
                    String time=new StringBuffer(optionYears.get(options1)).append("年").append(monthList.get(options2)+"月").toString();
                    mView.setStartTime(time);
                }

            }
        })
                .setTitleText("请选择时间")
                .setSubmitColor(getContext().getResources().getColor(R.color.colorgreen1))//确定按钮文字颜色
                .setCancelColor(getContext().getResources().getColor(R.color.colorgreen1))
                .build();
                // Years and months are linked here, so the month column follows the chosen year's
                // list.
                multipleOp.setPicker(optionYears,optionMonths);
        multipleOp.show();
    }

    /**
     * Formats as year年month月day日 with no zero padding; for example, a date in the first month
     * prints month as 1.
     */
    public String getDatetoString(Date date){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        return year+"年"+month+"月"+day+"日";
    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * The type must be stored before `show`, because the single listener reads it when the user
     * confirms.
     */
    public void selectTime(int type) {
        this.type=type;
        pvTime.show();
    }

    public void honorData(int desc, String pic, String school, String endtime) {
        if(mLoadingDialog != null){
            mLoadingDialog.show();
        }
        // Indexes past the end of the degree list are clamped to the last entry, so
        // `getData().get(desc)` in the success path stays in range.
        this.desc= (desc>=getData().size())?getData().size()-1:desc;
        this.pic=pic;
        this.school=school;
        this.endtime=endtime;
        // A value without "http" is treated as a local file and uploaded first; the record request
        // is then sent from the upload callback.
        if (!pic.contains("http")){
            sendUploadCourseware(pic,1);
        }else {
            sendAddHonorMessage();
        }

    }
    public void sendAddHonorMessage(){
        NetMessage message = new NetMessage(platform.getApiHost() + "/api/teacher/education/set");
        try {
            // The server's degree id is one-based, so index 0 is sent as 1.
            message.append("degree",(desc+1));
            message.append("academy",school);
            message.append("degree_pic",pic);
            message.append("graduation_time",endtime);
            sendPostMessage(message, true, new OnNetResultCallback() {

                @Override
                public void sending(int total, int current) {

                }

                // 网络返回的内容
                @Override
                public void onSuccess(Object result) {
                    try {
                        // The response is expected as a JSON string with a numeric `code` and a
                        // `message`; that message is shown in every outcome.
                        JSONObject jsonObject = new JSONObject((String) result);
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code")==200){
                            L.e("onSuccess", "提交成功");

                            // The saved values, including the label and id of the degree, are
                            // packed for the caller under the "data" key with result code 16
                            // before leaving the screen.
                            Intent intent=new Intent(getContext(),SettingView.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("degree",getData().get(desc));
                            bundle.putInt("degree_id",(desc+1));
                            bundle.putString("academy",school);
                            bundle.putString("pic",pic);
                            bundle.putString("time",endtime);
                            intent.putExtra("data",bundle);
                            setResult(intent,16);
                            exit();
                        }else if (jsonObject.optInt("code")==401){
                            // Code 401 ends the login session instead of showing an error.
                            exitLogin();
                        }else {
                            mLoadingDialog.dismiss();
                            LogUtils.e(TAG," message fail"+jsonObject.optString("message"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                // 网络请求失败
                @Override
                public void onFail(int errorCode, String result) {
                    // A transport failure only hides the loading dialog; the cached fields stay,
                    // so a later `honorData` call resubmits.
                    mLoadingDialog.dismiss();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Upload step of the submit chain. `type` is sent as a form field and is 1 when called from
     * `honorData`.
     */
    public void sendUploadCourseware(String filePtah,int type){
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type",type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {

                @Override
                public void sending(int total, int current) {

                }

                // 网络返回的内容
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        ToastLog(jsonObject.optString("message"));
                        if (jsonObject.optInt("code")==200){
                            // The returned `data` string becomes the picture value sent with the
                            // record.
                            String filePath = jsonObject.optString("data");

                            pic = filePath;
                            // The record is sent only after the upload succeeds; on any other
                            // outcome it is not sent.
                            sendAddHonorMessage();
                        }else if (jsonObject.optInt("code")==401){
                            exitLogin();
                            ToastLog(jsonObject.optString("message"));
                        }else {
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG," message fail"+jsonObject.optString("message"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                // 网络请求失败
                @Override
                public void onFail(int errorCode, String result) {
                    mLoadingDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh list on each call. Order matters: the list position plus 1 is the degree id
     * sent to the server.
     */
    public List<String> getData(){
        List<String> degress=new ArrayList<>();
        degress.add("初中");
        degress.add("高中");
        degress.add("大专");
        degress.add("本科");
        degress.add("研究生");
        degress.add("博士");
        return degress;
    }
}

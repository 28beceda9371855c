/*
 * Loads the teacher's grade settings and student list, hands both to the view, and sends notices
 * to ticked students. The work runs through a handler by message code: 0 requests students, 1
 * renders them, 2 sends the notice, and 3 turns the settings into a grade list and renders. The
 * settings request and the student request run independently, so the view may render twice, first
 * with whichever reply arrives first. Both renders share list and gradleBeenList. The complete
 * click reads the check flags of the list that was last handed to the view.
 */
package com.evvarix.xtk.teacher.mystuent;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.SettingSubjectBean;
import com.evvarix.xtk.teacher.Bean.StudentBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MystudentPresenter extends ControlPresenter<IMyStudentView> {
    /**
     * Shown in onCreate and dismissed only by the student request's success or failure callbacks.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Starts empty and is replaced by the parsed list on a 200 reply. The view ticks the same bean
     * objects it is given.
     */
    private List<StudentBean> list;
    /**
     * Comma-joined ids of the ticked students, rebuilt on each complete click and read by
     * sendNoticeStudent.
     */
    private String student = "";
    // accessToken
    private String accessToken;
    private int uid;
    private SettingSubjectBean settingSubjectBean;
    /**
     * Null until the settings arrive, so a student render before that shows blank grade names.
     */
    public ArrayList<GradleBean> gradleBeenList = null;


    public MystudentPresenter(IMyStudentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("我的学生");
        initHandler();
        uid = PreferencesUtils.getInt(getContext(), "uid");
        accessToken = PreferencesUtils.getString(getContext(), "access_token");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        // The dialog is shown before either request goes out, so it covers the student load.
        mLoadingDialog.show();
        list = new ArrayList<>();
        /** 获取设置信息第一步 */
        sendSettingSubjectMessage();

        // 第二步发送获取学生列表
        getHandler().sendEmptyMessage(0);
    }


    public void onViewClicked(View view) {
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {

            switch (view.getId()) {
                case R.id.image_back_view:
                    exit();
                    break;
                case R.id.tv_complete_step:
                    // The ticked students are joined with commas; for example, ticked ids 5, 8
                    // and 12 give "5,8,12". With none ticked a toast shows instead of sending.
                    student = "";
                    for (int i = 0; list != null && i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            student += (student.isEmpty() ? "" : ",") + list.get(i).getStudent_id();
                        }
                    }
                    if (!student.isEmpty()) {
                        // 发消息---请求通知学生接口
                        getHandler().sendEmptyMessage(2);

                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "请选择要通知的学生");
                    }
                    break;

            }
        }

    }


    @Override
    public void exit() {
        super.exit();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Always asks for the first page with all set to 1; only handler code 0 calls
                // this.
                sendMyStudentMessage("1", "1");
                break;
            case 1:
                // Renders whatever list holds now, which is still the initial empty list if no 200
                // reply has replaced it.
                mView.setStudentList(list, gradleBeenList);
                break;
            case 2:
                // 通知学生
                sendNoticeStudent();
                break;
            case 3:
                // Code 3 is sent only after settingSubjectBean is assigned; the null check keeps a
                // stray message harmless.
                if (settingSubjectBean != null) {
                    setData1(settingSubjectBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知学生
     */
    private void sendNoticeStudent() {
        // Posts the joined ids and the view's course id. A 200 reply toasts and closes the page,
        // 401 logs out, and other codes only log the server message.
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/course/inform");
        try {
            netMessage.append("student", student);
            // getClassId gives 0 when the screen was opened without a course_id extra.
            netMessage.append("course_id", mView.getClassId());
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("通知成功");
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

                }

                @Override
                public void sending(int current, int target) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送获取学生列表的接口
     *
     * @param page
     * @param all
     */
    public void sendMyStudentMessage(String page, String all) {
        String url = platform.getApiHost() + "/api/course/tstudent";
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("all", all);

        sendMessage(url, params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, " onSuccess result " + result);
                // Dismissed before parsing, so the dialog clears even when parsing fails or the
                // code is not 200.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject((String) result);
                    // The server message goes to ToastLog for every reply code, not only for
                    // failures.
                    ToastLog(jo.optString("message"));
                    int code = jo.optInt("code");
                    if (code == 200) {
                        JSONObject jsonObject = jo.optJSONObject("data");
                        jsonObject.optInt("total");
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        Gson gson = new Gson();
                        // Replaces list with new beans built from data.list. Message 1 then hands
                        // this new list to the view, so from then on the ticks land on these
                        // beans.
                        list = gson.fromJson(jsonArray.toString(), new TypeToken<List<StudentBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(1);
                    } else if (code == 401) {
                        exitLogin();
                    } else {
                        // Other codes still render, so the view leaves the loading state with the
                        // current list or the no-data text.
                        getHandler().sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, " onFailure result ");
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
                // On failure the current list is rendered straight from the callback rather than
                // through message 1.
                mView.setStudentList(list, gradleBeenList);

            }

            @Override
            public void sending(int current, int target) {

            }
        });

    }


    /**
     * 发送获取设置信息的消息-获取科目年级相关信息
     */
    public void sendSettingSubjectMessage() {
        String url = platform.getApiHost() + "/api/teacher/class_subject";
        // Sends no parameters. A 200 reply's data object is parsed into settingSubjectBean, and
        // handler code 3 then builds the grade list.
        sendMessage(url, null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {

                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        settingSubjectBean = gson.fromJson(jsonObject1.toString(), new TypeToken<SettingSubjectBean>() {
                        }.getType());
                        getHandler().sendEmptyMessage(3);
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

            }

            @Override
            public void sending(int current, int target) {

            }
        });
    }


    /**
     * Flattens the middle grades and then the high grades into one list, in that order. The first
     * entry of each group gets the tag middle or high, and the rest get an empty tag. For example,
     * middle ids 7, 8, 9 and high id 10 give the tags middle, empty, empty, high. It then
     * re-renders with the current student list so the grade names fill in.
     */
    private void setData1(SettingSubjectBean settingSubjectBean) {
        // A new list replaces the old one on each call, so repeated settings replies never append
        // duplicate grades.
        gradleBeenList = new ArrayList<>();
        for (int i = 0; i < settingSubjectBean.getMiddle().size(); i++) {
            if (i == 0) {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getMiddle().get(i).getId(), settingSubjectBean.getMiddle().get(i).getName(), "middle", false);
                gradleBeenList.add(gradleBean);
            } else {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getMiddle().get(i).getId(), settingSubjectBean.getMiddle().get(i).getName(), "", false);
                gradleBeenList.add(gradleBean);
            }
        }

        for (int i = 0; i < settingSubjectBean.getHigh().size(); i++) {
            if (i == 0) {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getHigh().get(i).getId(), settingSubjectBean.getHigh().get(i).getName(), "high", false);
                gradleBeenList.add(gradleBean);
            } else {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getHigh().get(i).getId(), settingSubjectBean.getHigh().get(i).getName(), "", false);
                gradleBeenList.add(gradleBean);
            }
        }
        mView.setStudentList(list, gradleBeenList);

    }


}

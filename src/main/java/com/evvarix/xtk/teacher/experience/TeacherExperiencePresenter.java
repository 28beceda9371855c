/*
 * Loads the teacher's experience entries from the API, keeps them in a list, and hands them to the
 * view by posting handler message 0. onCreate sets the title, creates and shows a loading dialog,
 * then requests the list. sendExpMessage fills expBeanList from the response's data array and
 * dismisses the dialog. delExperience posts the id of the entry at a list position and, on code
 * 200, removes that entry locally and posts message 0 again. On exit, the first entry's desc is
 * returned to the caller under "expName" with result code 13.
 */
package com.evvarix.xtk.teacher.experience;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.ExpBean;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherExperiencePresenter extends ControlPresenter<ITeacherExperienceView> {
    /**
     * Latest list parsed from the server, null until the first successful load; delExperience
     * positions index into it and handleMessage reads it.
     */
    private List<ExpBean> expBeanList;
    /**
     * Desc of the first entry, or "" when the list is null or empty; recomputed on each message 0
     * and sent back in onExit.
     */
    private String expName;
    private LoadingDataDialog mLoadingDialog;

    public TeacherExperiencePresenter(ITeacherExperienceView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("教学经历");
        // Set up before the request is sent, because the success callback posts through
        // getHandler().
        initHandler();

        // Created before sendExpMessage runs, because both callbacks dismiss it without a null
        // check.
        mLoadingDialog = new LoadingDataDialog(getContext(),0);
        mLoadingDialog.show();

        sendExpMessage();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Passes the presenter's own list object, possibly null, to the view.
                mView.setExpData(expBeanList);
                // Example: a list of two entries makes expName the first entry's desc; a null or
                // empty list gives "".
                if (expBeanList != null && expBeanList.size() != 0) {
                    expName = expBeanList.get(0).getDesc();
                } else {
                    expName = "";
                }
                break;
        }
    }


    public void onExit() {
        Intent intent = new Intent(getContext(), SettingView.class);
        Bundle bundle = new Bundle();
        bundle.putString("expName", expName);
        intent.putExtra("data", bundle);
        // The caller receives result code 13 with a Bundle stored under "data", holding "expName".
        setResult(intent, 13);

        exit();
    }

    /***
     *@function :关闭窗口
     */
    @Override
    public void exit() {
        super.exit();
    }

    /***
     *@function :返回键
     */
    @Override
    public boolean onBackPressed() {
        // Going back always sends the result and closes the screen through onExit.
        onExit();
        return false;
    }

    /**
     * @func 获取经历信息（s）
     */
    public void sendExpMessage() {
        // Shows the dialog only if it is hidden, so a reload after returning from the add or edit
        // screen reuses the same dialog.
        if(mLoadingDialog!=null && !mLoadingDialog.isShowing()) mLoadingDialog.show();

        sendMessage(
                platform.getApiHost() + "/api/teacher_experience",
                null,
                "1",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                            // Code 200 replaces the list and refreshes the view, and 401 calls
                            // exitLogin; any other code leaves the list as it was.
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                Gson gson = new Gson();
                                expBeanList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<List<ExpBean>>(){}.getType());
                                // handleMessage case 0 pushes the new list to the view and
                                // recomputes expName.
                                getHandler().sendEmptyMessage(0);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            }

                            // Reached for every response that parses, whatever its code, so the
                            // dialog closes either way.
                            mLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, "onFail : errorCode " + errorCode + " result" + result);
                        // On failure the list is left unchanged and the view keeps its previous
                        // data.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }

    /**
     * @方法描述： 删除经历
     */
    public void delExperience(final int position) {
        // position comes from the swipe menu and must be a valid index into expBeanList.
        final ExpBean expBean = expBeanList.get(position);
        int id = expBean.getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));

        sendMessage(
                platform.getApiHost() + "/api/teacher/experience/del",
                params,
                "2",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            if (jsonObject.optInt("code") == 200) {
                                ToastLog("删除成功");
                                LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                                // Removes by the entry object captured when the request was made,
                                // not by position.
                                expBeanList.remove(expBean);
                                getHandler().sendEmptyMessage(0);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored here: no toast, the list is unchanged and no refresh is
                    // posted.
                    @Override
                    public void onFail(int errorCode, String result) {

                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }
}

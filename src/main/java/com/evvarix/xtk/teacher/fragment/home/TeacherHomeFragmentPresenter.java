/*
 * Runs the teacher home tab. On creation it shows the version, then fetches the user profile, then
 * today's class list. Each network callback first stores its parsed result in a field (userInfo,
 * cbList, or cid/roomId/status), then posts a numbered message. handleMessage switches on those
 * same numbers, pushes the stored field to the view or opens the live room, so each field has to
 * be written before its message is posted. A code of 401 from any request calls exitLogin. A hint
 * dialog sends the teacher either to settings or to the student side.
 */
package com.evvarix.xtk.teacher.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.createrecclass.CreateRecClassView;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomHintDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherHomeFragmentPresenter extends ControlPresenter<ITeacherHomeFragmentView> {

    private LoadingDataDialog mLoadingDialog;
    private CustomHintDialog dialog;
    private List<ClassBean> cbList;
    private UserBean userInfo;
    private UserInfoDao mUserInfoDao;
    private String accessToken;
    /**
     * status, roomId and cid are saved by sendLiveUserSig so that message 5 can put them into the
     * live-room bundle after the asynchronous reply.
     */
    private int status;
    private int roomId;
    private String cid;
    /**
     * Starts true and is cleared in onCreate; onResume refreshes data only while this is false.
     */
    private boolean isStartEnter = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle(getContext().getResources().getString(R.string.home));
        initHandler();
        // Cleared before any onResume runs, so every later resume on the home tab reloads the
        // cached user and today's list.
        isStartEnter = false;
        mUserInfoDao = XtlApplication.from().getmUserInfoDao();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        // Message 0 starts the first-load chain: version, then user info with b = true, which in
        // turn requests the class list.
        getHandler().sendEmptyMessage(0);
    }

    public TeacherHomeFragmentPresenter(ITeacherHomeFragmentView mView) {
        super(mView);
    }

    public void onViewClicked(View view) {
        // Repeated taps on the same view id are filtered out, so a double tap opens only one
        // screen.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_live_class://直播课
                    LogUtils.e(TAG, "直播课");
                    startActivity(CreatLiveClassView.class);
                    break;
                case R.id.tv_record_class://录播课
                    LogUtils.e(TAG, "录播课");
                    break;
            }
        }
    }

    public void creatLiveClass() {
        Intent intent = new Intent(getContext(), CreatLiveClassView.class);
        // Request code 11 matches onActivityResult, which posts message 2 to reload today's list
        // after returning from live-class creation.
        startActivityForResult(intent, 11);
    }

    public void creatRecClass() {
        // Started without a request code, so returning from the recorded-class screen does not go
        // through onActivityResult.
        startActivity(CreateRecClassView.class);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://刷新版本
                mView.showVersion(platform.getVersionBean());
                sendLoginUserInfoMessage(true);
                break;
            case 1://刷新列表
                // cbList was assigned by the live-list callback just before message 1 was posted.
                mView.setClssList(cbList);
                break;
            case 2://刷新列表
                sendTeacherLiveListMessage();
                break;
            case 3:
                mView.setUserInfo(userInfo);
                // Stored in the DAO so that onResume can show the user from the database before
                // any network reply.
                mUserInfoDao.insertTagBeanList(userInfo);
                break;
            case 4:
                mView.setSigninStatus();
                break;
            case 5:
                // Reached only after sendLiveUserSig succeeded and stored the signature values in
                // preferences; the bundle carries the saved cid, roomId and status plus the uid
                // read from preferences.
                Intent intent = new Intent(getContext(), RoomClssView.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                bundle.putInt("roomId", roomId);
                bundle.putInt("status", status);
                bundle.putInt("teacherUid", PreferencesUtils.getInt(getContext(), "uid"));
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Type 3 only dismisses an existing dialog and toasts msg; if no dialog exists it does
     * nothing. Any other type reuses or creates the dialog and rebinds its message and both
     * buttons.
     */
    public void dilogShow(String msg, String submmit, int type) {
        if (type == 3) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                ToastLog(msg);
            }
        } else {
            if (dialog == null) {
                // Created once and kept in the field; it cannot be cancelled, so the user must
                // pick one of the two buttons.
                dialog = new CustomHintDialog(mView.getContext(), -1);
                dialog.setCancelable(false);
                dialog.setSubmitStyle(true);
            }
            dialog.setMessage(msg);
            dialog.setSubmitButton(submmit, new CustomHintDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    dialog.dismiss();
                    // Makes the next onResume refetch user info, so a change made in settings
                    // shows on return.
                    isSendUserinfo = true;
                    Intent intent = new Intent(getContext(), SettingView.class);
                    // Only type 2 is forwarded to SettingView as a "type" extra; other types open
                    // settings with no bundle.
                    if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        intent.putExtra("data", bundle);
                    }
                    startActivity(intent);
                }
            });
            dialog.setSubmitOtherButton("先去逛逛", new CustomHintDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    dialog.dismiss();
                    // The secondary button leaves the teacher side entirely instead of going to
                    // settings.
                    switchStudent();
                }
            });
            dialog.show();
        }
    }

    /**
     * 切换为学生端
     */
    public void switchStudent() {
        LogUtils.e(TAG, " 切换学生端");
        Bundle bundle = new Bundle();
        bundle.putInt("swithStu", 1);
        startActivity(HomeView.class, bundle);
        // The static TeacherHomeView.instance is finished so that the teacher screen does not
        // remain behind the student home.
        TeacherHomeView.instance.finish();
    }

    /**
     * Set by the dialog's submit button and consumed by the next onResume.
     */
    boolean isSendUserinfo = false;

    @Override
    public void onResume() {
        super.onResume();
        String tabId = XtlApplication.from().getTabId();
        LogUtils.e(TAG, " onResume ::::: " + tabId);
        // The settings-return branch takes priority over the tab check, and the flag is reset so
        // the refetch happens once; this path passes false, so the list is not reloaded.
        if (isSendUserinfo) {
            sendLoginUserInfoMessage(false);
            isSendUserinfo = false;
        } else if (tabId.equals("首页")) {
            if (!isStartEnter) {
                if (mUserInfoDao != null) {
                    // The cached user is shown at once from the database; today's list is then
                    // refreshed from the network.
                    userInfo = mUserInfoDao.queryUserInfo();
                    if (userInfo != null) {
                        mView.setUserInfo(userInfo);
                    }
                }
                sendTeacherLiveListMessage();
            }
        }
    }

    /**
     * 获取老师今日课表
     */
    public void sendTeacherLiveListMessage() {
        String url = platform.getApiHost() + "/api/live/today";//获取老师课表
        sendMessage(
                url,
                null,
                "2",
                new ControlPresenter.OnNetResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess live result :: " + result);
                        try {
                            // The result is cast to String and parsed; a malformed body only
                            // prints a stack trace and leaves the view unchanged.
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                Gson gson = new Gson();
                                // A TypeToken is needed because the generic List element type is
                                // erased at runtime and Gson needs it to build ClassBean items.
                                cbList = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<List<ClassBean>>() {
                                        }.getType());
                                // The view is updated through message 1 rather than inside the
                                // callback.
                                getHandler().sendEmptyMessage(1);
                            } else if (jsonObject.optInt("code") == 401) {
                                // Codes other than 200 and 401 are ignored silently here; a
                                // transport failure is only logged.
                                exitLogin();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, "onFail result :: " + result);
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }


    /**
     * 签到
     */
    public void sendSiginedMessage() {
        // Sign-in: on 200, message 4 updates the sign-in state and user info is refetched with
        // false, so the list is not reloaded; other codes toast the server message.
        sendMessage(
                platform.getApiHost() + "/japi/signin",
                null,
                "1",
                new ControlPresenter.OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess live result :: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                getHandler().sendEmptyMessage(4);
                                sendLoginUserInfoMessage(false);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                ToastLog(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        // A transport failure shows a fixed sign-in-failed toast.
                        ToastLog("签到失败");
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                }
        );
    }

    /**
     * 获取用户信息
     *
     * @param b 成功后是否继续获取课表
     */
    public void sendLoginUserInfoMessage(final boolean b) {
        // Creating or appending to NetMessage can throw the checked JSONException; it is caught
        // below, and no request is sent.
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            // Posted with the form field identify = 2.
            message.append("identify", "2");
            sendPostMessage(
                    message,
                    true,
                    new OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess : " + result);
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 200) {
                                    JSONObject mJSONObject = jsonObject.optJSONObject("data");
                                    Gson gson = new Gson();
                                    // The "data" object is mapped to a UserBean and stored before
                                    // message 3 displays and persists it.
                                    userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
                                    }.getType());
                                    getHandler().sendEmptyMessage(3);
                                    // b is true only from message 0, so only the first load chains
                                    // on to today's list; sign-in and settings return pass false.
                                    if (b) {
                                        sendTeacherLiveListMessage();
                                    }
                                } else if (jsonObject.optInt("code") == 401) {
                                    exitLogin();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String result) {
                            LogUtils.e(TAG, "onFail : " + result);
                        }

                        @Override
                        public void sending(int total, int current) {

                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入直播间
     *
     * @param cid
     * @param roomId
     * @param status
     */
    public void sendLiveUserSig(String cid, int roomId, int status) {
        // Saved before the request because the success path later builds the RoomClssView bundle
        // from these fields via message 5.
        this.cid = cid;
        this.roomId = roomId;
        this.status = status;
        HashMap<String, String> param = new HashMap<>();
        param.put("cid", cid);
        sendMessage(
                platform.getApiHost() + "/api/opensign",
                param,
                "2",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                // id, sign and room_id from "data" are written to preferences as
                                // userId, userSig and room_id before message 5 opens the live
                                // room.
                                PreferencesUtils.putString(getContext(), "userId", jsonObject1.optString("id"));
                                PreferencesUtils.putString(getContext(), "userSig", jsonObject1.optString("sign"));
                                PreferencesUtils.putInt(getContext(), "room_id", jsonObject1.optInt("room_id"));
                                getHandler().sendEmptyMessage(5);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                // Codes other than 200 and 401 toast the server's message, and the
                                // room is not opened.
                                ToastLog(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, "onFail : " + result);
                        // A transport failure is logged and the user is asked to retry by toast.
                        ToastLog("进入失败，请重试");
                    }

                    @Override
                    public void sending(int total, int current) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e(TAG, " onActivityResult");
        // Only request code 11 is handled; resultCode is not checked, so the list reloads however
        // the creation screen closed.
        switch (requestCode) {
            case 11:
                getHandler().sendEmptyMessage(2);
                break;
        }
    }

    /**
     * Returns the loading dialog built in onCreate; before onCreate this is null.
     */
    public LoadingDataDialog getLoadingDialog() {
        return mLoadingDialog;
    }
}

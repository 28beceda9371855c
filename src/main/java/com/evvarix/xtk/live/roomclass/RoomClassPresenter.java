/*
 * Runs a live classroom screen: onCreate reads the room, role, class id and credentials from the
 * view and preferences, then posts message 0 so that handleMessage logs in through the TICManager.
 * A successful login posts message 1, which calls the view's loginSuccess. Login, member,
 * live-status and attention results are posted to the handler as numbered messages, and
 * handleMessage turns each one into a view call, a static listener call or the end-of-time dialog.
 * teaList holds the room's member beans: sendRoomMember and sendLiveUserByUserId add to it,
 * onMemberQuit removes from it, and it is handed to the static member listener. onDestroy quits
 * the classroom and logs out, and the isStartDestroy flag it sets stops a later join failure from
 * starting its own quit.
 */
package com.evvarix.xtk.live.roomclass;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.live.core.TICClassroomOption;
import com.evvarix.xtk.live.core.TICManager;
import com.evvarix.xtk.live.roomclass.bean.RoomUserBean;
import com.evvarix.xtk.student.adapter.AttentionBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomHintDialog;
import com.evvarix.xtk.util.custom.LoadingDataDialog;
import com.evvarix.xtk.util.custom.LoadingEnterClassDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomClassPresenter extends ControlPresenter<IRoomClassView> {
    private TICManager mTicManager;
    private String userId;//用户ID
    private String userSig;//用户签名

    /**
     * Starting room number, which onCreate replaces with the view's value. joinClassroom passes
     * this field as the class id.
     */
    private int roomId = 1108;
    private String cid;
    private boolean isTeacher;
    /**
     * Set at the start of onDestroy. A join error that arrives afterwards then skips its own quit
     * and dismiss, because onDestroy has already started the quit.
     */
    private boolean isStartDestroy = false;
    private LoadingDataDialog mLoading;
    private UserInfoDao mUserInfoDao;

    private LoadingEnterClassDialog mLoadingDialog;

    private final int TIMEOUT = 20 * 1000;
    /**
     * Message codes for handleMessage, and every posting site must use the same constant. Codes 4
     * and 8 carry a Boolean in msg.obj that handleMessage casts, and the other codes carry
     * nothing.
     */
    private final int LIVE_ROOM_MESSAGE_WHATE_0 = 0;//登录房间
    private final int LIVE_ROOM_MESSAGE_WHATE_1 = 1;//登录回调
    private final int LIVE_ROOM_MESSAGE_WHATE_4 = 4;//成员变化回调
    private final int LIVE_ROOM_MESSAGE_WHATE_5 = 5;//直播快结束提醒
    private final int LIVE_ROOM_MESSAGE_WHATE_6 = 6;//开始直播回调
    private final int LIVE_ROOM_MESSAGE_WHATE_7 = 7;//结束直播回调

    private final int LIVE_ROOM_MESSAGE_WHATE_8 = 8;//关注状态回调
    TICClassroomOption classroomOption;
    private CustomHintDialog dialog;

    /**
     * Static, so a single listener is shared by every presenter instance and stays set until it is
     * replaced. onRecvTextMsg forwards incoming text to it.
     */
    private static OnTextMsgListener mOnTextMsgListener;
    private int status;

    /**
     * Read from preferences in onCreate, with 0 as the default when the key is absent.
     */
    private int liveStatus = 0;

    private UserBean userBean;

    /**
     * Static like the text listener. It receives teaList on every join, list and quit update.
     */
    private static OnStudentVarietyListener mOnStudentVarietyListener;

    private boolean test =false;
    /**
     * Room members in arrival order, except that a bean whose uid equals the view's teacher uid is
     * inserted at index 0.
     */
    List<RoomUserBean> teaList = new ArrayList<>();

    public RoomClassPresenter(IRoomClassView mView) {
        super(mView);
        // The view sends its first request from onViewInit, before onCreate; its reply needs the handler.
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dialogs are built here because they need the view's context, which the constructor
        // does not use.
        mLoadingDialog = new LoadingEnterClassDialog(mView.getContext(), 0);
        mLoading = new LoadingDataDialog(getContext(), 0);

        mView.setStatus(true);
        // The entry dialog stays up until joinClassroom's success or failure callback dismisses
        // it.
        mLoadingDialog.show(false);
        cid = mView.getcId();
        roomId = mView.getRoomId();
        isTeacher = mView.getIsTeacher();
        status = mView.getStatus();
        mTicManager = mView.getTICManager();
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        userId = PreferencesUtils.getString(getContext(), "userId");
        userSig = PreferencesUtils.getString(getContext(), "userSig");
        liveStatus = PreferencesUtils.getInt(getContext(), "liveStatus", 0);
        initHandler();
        // Login is posted instead of called, so it runs from handleMessage after every field above
        // has been filled in.
        getHandler().sendEmptyMessage(LIVE_ROOM_MESSAGE_WHATE_0);
        // The listener is app-wide. The notice is routed through the handler as code 5 so that the
        // hint dialog is built in handleMessage, and onDestroy clears the listener with null.
        XtlApplication.from().setClassOverNoticeLister(new XtlApplication.ClassOverNoticeLister() {
            @Override
            public void onNotice() {
                RoomClassPresenter.this.getHandler().sendEmptyMessage(LIVE_ROOM_MESSAGE_WHATE_5);
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case LIVE_ROOM_MESSAGE_WHATE_0:
                login();
                break;
            case LIVE_ROOM_MESSAGE_WHATE_1:

                mView.loginSuccess();
                break;
            case LIVE_ROOM_MESSAGE_WHATE_4:
                // msg.obj is false when sendLiveUserByUserId posts this code and isTeacher when
                // sendRoomMember posts it. The isJoin argument is always true on this path.
                if(mOnStudentVarietyListener!=null){
                    mOnStudentVarietyListener.onStudentVariety((Boolean) msg.obj,true,teaList);
                }
                break;
            case LIVE_ROOM_MESSAGE_WHATE_5:

                // The dialog is built once and reused, so repeated notices only reset its text and
                // button and show it again. It cannot be cancelled, so only the button closes it.
                if (dialog == null) {
                    dialog = new CustomHintDialog(mView.getContext(), -1);
                    dialog.setCancelable(false);
                    dialog.setSubmitStyle(true);
                }
                dialog.setMessage("您当前直播快到结束时间了，请合理安排课程内容");
                dialog.setSubmitButton("知道了", new CustomHintDialog.IButtonOnClickLister() {
                    @Override
                    public void onClickLister() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case LIVE_ROOM_MESSAGE_WHATE_6:
                mView.startLive();//老师端开始直播回调
                break;
            case LIVE_ROOM_MESSAGE_WHATE_7:
                mView.endLive();//老师端结束直播回调
                break;
            case LIVE_ROOM_MESSAGE_WHATE_8:
              mView.setAttention((Boolean) msg.obj);
                break;
        }
    }

    /**
     * Needs the userId and userSig that onCreate reads from preferences. If either is empty, only
     * a toast is shown: no login is tried and exit is not called. A login failure shows the TIC
     * error code and message, then calls exit().
     */
    public void login() {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig)) {
            mTicManager.login(userId, userSig, new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("danke", userId + ":登录成功");
                    getHandler().sendEmptyMessage(LIVE_ROOM_MESSAGE_WHATE_1);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.i("danke", userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                    ToastMsgUtil.ToastMsg(getContext(), userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                    exit();
                }
            });
        } else {
            ToastMsgUtil.ToastMsg(getContext(),"请检查账号信息是否正确");
        }
    }

    /**
     * The outcome is only logged, plus a toast on failure. onDestroy calls this right after
     * starting the classroom quit.
     */
    public void logout() {
        mTicManager.logout(new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.i("danke", userId + ":登出成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("danke", userId + ":登出失败, err:" + errCode + "  msg: " + errMsg);
                ToastMsgUtil.ToastMsg(getContext(), userId + ":登出失败, err:" + errCode + " msg: " + errMsg);
            }
        });
    }

    public void joinClassroom() {
        // This local option shadows the classroomOption field, which is never assigned, so only
        // roomId reaches the join call.
        TICClassroomOption classroomOption = new TICClassroomOption().setClassId(roomId);
        mTicManager.joinClassroom(classroomOption, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.i("danke", "进入课堂成功:" + roomId);
                ToastMsgUtil.ToastMsg(getContext(), "进入课堂成功");
                mLoadingDialog.dismiss();
                // Success closes the entry dialog and sets the view status back to false, the
                // reverse of the setStatus(true) call in onCreate.
                mView.setStatus(false);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Error code 10015 gets the text saying the classroom does not exist. Every other
                // code gets the generic join-failure text. Both include the room id and the TIC
                // error.
                if (errCode == 10015) {
                    String msg = "课堂不存在:" + roomId + " err:" + errCode + " msg:" + errMsg;
                    Log.i("danke", msg);
                    ToastMsgUtil.ToastMsg(getContext(), msg);
                } else {
                    String msg = "进入课堂失败:" + roomId + " err:" + errCode + " msg:" + errMsg;
                    Log.i("danke", msg);
                    ToastMsgUtil.ToastMsg(getContext(), msg);
                }
                // During destroy, onDestroy has already started the quit, so this branch only runs
                // while the screen is still alive.
                if (!isStartDestroy) {
                    onQuitClsssroomClick();
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    public void onQuitClsssroomClick() {
        // false is passed as clearBoard when quitting. Both callbacks end in exit(), so leaving
        // goes ahead even when the quit reports an error.
        boolean clearBoard = false;
        mTicManager.quitClassroom(clearBoard, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                Log.d("danke", "quitClassroom#onSuccess: " + data);
                RoomClassPresenter.this.exit();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("danke", "quitClassroom#onError: errCode = " + errCode + "  description " + errMsg);
                RoomClassPresenter.this.exit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the quit is started, so a join error that is still in flight sees the flag
        // and does not start a second quit.
        isStartDestroy = true;
        // Cleared so that a late class-over notice cannot post code 5 to this destroyed presenter.
        XtlApplication.from().setClassOverNoticeLister(null);
        onQuitClsssroomClick();
        logout();
    }

    /**
     * 退出课堂
     */
    public void onMemberQuit(List<String> userList) {
        // For each user id, every teaList entry whose room uid matches is removed. After
        // remove(i), the next element shifts into slot i, so i-- makes the loop check that slot
        // again. For example, removing index 1 from [a,b,c] moves c to index 1, and it is checked
        // next.
        for (String user : userList) {
            if (teaList != null && teaList.size() > 0){
                for (int i=0;i < teaList.size();i++){
                    if (user.equals(teaList.get(i).getRoomUid())){
                        Log.d("danke",teaList.get(i).getNickname()+"退出课堂");
                        teaList.remove(i);
                        i--;
                    }
                }
            }
            // Called once per id in userList, even when nothing was removed, with isTeacher false
            // and isJoin false.
            if(mOnStudentVarietyListener!=null){
                mOnStudentVarietyListener.onStudentVariety(false,false, teaList);
            }
        }
    }

    /**
     * 收到文本消息
     */
    public void onRecvTextMsg(String text) {
        if (mOnTextMsgListener != null) {
            mOnTextMsgListener.onTextMsg(text);
        }
    }

    public interface OnTextMsgListener{
        void onTextMsg(String msg);
    }

    public static void setOnTextMsgListener(OnTextMsgListener onTextMsgListener){
        mOnTextMsgListener = onTextMsgListener;
    }

    /**
     * 老师端更新课程直播状态
     */
    public void classAction(String cid, final int classAction, boolean isClass) {
        try {
            String url = platform.getApiHost();
            // isClass selects the course status endpoint, and false selects the arrange status
            // endpoint. Both send the same courseId and status fields.
            if (isClass) {
                url += "/japi/course/updateCourseStatus";
            } else {
                url += "/japi/course/updateArrangeStatus";
            }
            NetMessage netMessage = new NetMessage(url);
                netMessage.append("courseId", cid);
                netMessage.append("status", String.valueOf(classAction));
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {
                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                        // Code 200 with classAction 8 posts code 6, which calls the view's
                        // startLive. Any other classAction value posts code 7, which calls
                        // endLive. Code 401 calls exitLogin, and other codes are only logged.
                        if (jsonObject.optInt("code") == 200) {
                            if (classAction == 8){
                                getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_6));
                            }else{
                                getHandler().sendEmptyMessage(LIVE_ROOM_MESSAGE_WHATE_7);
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
            });
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onFail : " + e.toString());
        }
    }

    /**
     * isTeacher receives the Boolean carried by code 4, or false from onMemberQuit. isJoin is true
     * for join and list updates and false for quits.
     */
    public interface OnStudentVarietyListener{
        void onStudentVariety(boolean isTeacher, boolean isJoin, List<RoomUserBean> userList);
    }

    public static void setOnStudentVarietyListener(OnStudentVarietyListener onStudentVarietyListener){
        mOnStudentVarietyListener = onStudentVarietyListener;
    }


    /**
     * 加入房间，加入直播用户课堂
     * @param userIds
     */
    public void sendLiveUserByUserId(String userIds) {
        // userIds is sent unchanged as the userids parameter. The server's reply lists the joining
        // users' beans.
        HashMap<String, String> param = new HashMap<>();
        param.put("userids", userIds);
        sendMessage(platform.getApiHost() + "/japi/course/room/user", param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        List<RoomUserBean> roomUserBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<RoomUserBean>>() {
                        }.getType());
                        if (roomUserBeanList != null && !roomUserBeanList.isEmpty()) {
                            for (int i=0;i<roomUserBeanList.size();i++){
                                RoomUserBean userBean = roomUserBeanList.get(i);
                                // Duplicates are skipped by List.contains, which compares using
                                // RoomUserBean.equals. A bean whose uid equals the view's teacher
                                // uid goes to index 0, and all others are appended.
                                if (!teaList.contains(userBean)) {
                                    if (userBean.getUid() == mView.getTeacherUid()) {
                                        teaList.add(0, userBean);
                                    }else {
                                        teaList.add(userBean);
                                    }
                                }
                            }
                        }
                        // Posts code 4 with false, so the listener is told isTeacher false and
                        // isJoin true with the updated teaList.
                        getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_4, false));
                        // Shows one toast per bean in the server reply, including beans that were
                        // already in teaList and were not added again.
                        for (RoomUserBean bean : roomUserBeanList) {
                            ToastLog(bean.getNickname() + " 加入课堂");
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
        });
    }

    /**
     * 查询当前看直播的人集合
     */
    public void sendRoomMember(String room) {
        // Asks the server for everyone currently in the given room.
        HashMap<String, String> param = new HashMap<>();
        param.put("room", room);
        sendMessage(platform.getApiHost() + "/japi/course/room/member/list", param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        List<RoomUserBean> courseWareList = gson.fromJson(jsonArray.toString(), new TypeToken<List<RoomUserBean>>() {
                        }.getType());
                        // Every returned member is appended with no duplicate check, and the
                        // teacher's bean is put first. For example, if the reply holds [s1, T, s2]
                        // and T has the teacher uid, an empty teaList becomes [T, s1, s2].
                        if (courseWareList != null && !courseWareList.isEmpty()) {
                            for (int i=0;i < courseWareList.size();i++){
                                RoomUserBean userBean = courseWareList.get(i);
                                if (userBean.getUid() == mView.getTeacherUid()) {
                                    teaList.add(0, userBean);
                                }else {
                                    teaList.add(userBean);
                                }
                            }
                        }
                        // Posts code 4 carrying this presenter's isTeacher value. A failed request
                        // reaches the empty onFail, so nothing is posted.
                        getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_4, isTeacher));

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {

            }
        });
    }


    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }


    /**
     * 查询是否已关注该老师
     */
    public void sendTeaIntroduceMessage(int uid) {
        // Asks whether the current user already follows the teacher with this uid.
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", String.valueOf(uid));
        sendMessage(platform.getApiHost() + "/api/attention/teacher", param, "1", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {

                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject mJSONObject = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        AttentionBean mAttentionBean = gson.fromJson(mJSONObject.toString(), new TypeToken<AttentionBean>() {
                        }.getType());
                        // is_attention equal to 1 maps to true, and any other value maps to false.
                        // The result is posted as code 8, and handleMessage passes it to
                        // setAttention.
                        getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_8,mAttentionBean.getIs_attention() == 1));
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, " errorCode : " + errorCode + " result : " + result);
            }
        });

    }

    /**
     * isAttention is the current follow state. false sends a follow request, and true sends a
     * cancel request for the same to_id.
     */
    public void sendAttenTionMessage(int uid, final boolean isAttention) {
        mLoading.show();
        NetMessage netMessage ;
        // The endpoint is chosen before the request is built. Only to_id is appended, so both
        // requests share the same body.
        if (!isAttention){
            netMessage = new NetMessage(platform.getApiHost() + "/api/attention/to_attention");
        }else {
            netMessage = new NetMessage(platform.getApiHost() + "/api/attention/cancel_attention");
        }
        try {
            netMessage.append("to_id", String.valueOf(uid));
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {
                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    // The loading dialog is dismissed before parsing, so a JSONException while
                    // parsing still leaves it closed.
                    mLoading.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                        // On code 200, code 8 is posted with the new state: true after a follow
                        // and false after a cancel. A matching toast follows. Code 401 calls
                        // exitLogin.
                        if (jsonObject.optInt("code") == 200) {
                            if (!isAttention){
                                getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_8,true));
                                ToastLog("关注成功");
                            }else {
                                getHandler().sendMessage(getHandler().obtainMessage(LIVE_ROOM_MESSAGE_WHATE_8,false));
                                ToastLog("取消关注成功");
                            }
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        }
                        mLoading.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A failed request closes the loading dialog and toasts the failure for
                    // whichever action was attempted. The view's follow state is not changed.
                    LogUtils.d(TAG, "errorCode " + errorCode + " result " + result);
                    mLoading.dismiss();
                    if (!isAttention) {
                        ToastLog("关注失败");
                    } else {
                        ToastLog("取消关注失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives a recorded classroom session, from entering the room through recording. onCreate asks the
 * server for an IM signature for the course. Each later entry step then runs as a numbered handler
 * message, posted by the callback of the step before: sign-in (0), create for teachers (3), join
 * (1), then courseware download (4). Message 2 fires after 20 seconds unless a successful join
 * removes it first, and it ends the screen. userId, userSig, roomId, isTeacher and courseWareList
 * are filled in by server callbacks and read by later steps, so those steps depend on the
 * callbacks having run. The view starts and stops recording through startRecordScreen and
 * endRecordScreen, and gets the outcomes back as messages 5 and 6.
 */
package com.evvarix.xtk.recordingclass;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserStatusListener;
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.live.core.TICClassroomOption;
import com.evvarix.xtk.live.core.TICManager;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDialog;
import com.evvarix.xtk.util.custom.LoadingEnterClassDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives IM user status events: being forced offline closes the screen, while an expired
 * signature does nothing.
 */
public class RecRoomClassPresenter extends ControlPresenter<IRecRoomClassView> implements TIMUserStatusListener{
    /**
     * Full-screen wait shown from onCreate until the join succeeds or entry fails.
     */
    private LoadingEnterClassDialog mLoadingDialog;
    /**
     * Second dialog, used while courseware loads and dismissed when a recording restart fails.
     */
    private LoadingDialog mLoadingDialog1;
    /**
     * Starting value only; the signature callback replaces it with the view's room id before
     * sign-in or join reads it.
     */
    private int roomId=1108;
    /**
     * Set with userSig from the opensign response and read by the sign-in step.
     */
    private String userId;
    private String userSig;
    private String cid;
    private UserInfoDao mUserInfoDao;
    /**
     * Set in onDestroy so that a join error arriving during teardown does not call exit a second
     * time.
     */
    private boolean isStartDestroy=false;
    /**
     * Static, so one listener is shared by every presenter instance and stays referenced until a
     * setter replaces it.
     */
    private static OnTextMsgListener mOnTextMsgListener;
    private static OnStudentVarietyListener mOnStudentVarietyListener;
    /**
     * Delay in milliseconds before the entry timeout (message 2) fires; 20000 ms is 20 seconds.
     */
    private final int TIMEOUT=20000;
    /**
     * Parsed from the courseware list response; only the first entry is ever downloaded.
     */
    private List<CourseWareBean> courseWareList;
    private boolean isTeacher;
    /**
     * Local path of the downloaded courseware; empty or null means it still has to be downloaded,
     * which toDealSlectCourse checks.
     */
    private String pptLocalPath;
    /**
     * Read in onCreate from the preference key recStatus, defaulting to 0.
     */
    private int recStatus=0;

    public boolean isOpenScreenRecording=false;
    private UserBean userBean;
    private boolean test = false;
    private boolean isAddFileFail = false;
    TICClassroomOption classroomOption;
    private int oldPercent;

    public RecRoomClassPresenter(IRecRoomClassView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingEnterClassDialog(mView.getContext(), 0);
        mView.setStatus(true);
        mLoadingDialog.show(false);
        mLoadingDialog1=new LoadingDialog(getContext(), 0);
        cid= mView.getcId();
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        recStatus= PreferencesUtils.getInt(getContext(),"recStatus",0);
        initHandler();
        sendLiveUserSig(cid);
        // The timeout is armed right after the signature request goes out, so signature, sign-in
        // and join must all finish within 20 seconds or case 2 exits.
        getHandler().sendEmptyMessageDelayed(2,TIMEOUT);

    }

    @Override
    protected  void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases 0, 3 and 1 form the entry chain; cases 5 and 6 carry recording outcomes to the
        // view.
        switch (msg.what) {
            case 0://登录IM
                login(userId, userSig);
                break;
            case 1://进入教室
                joinClassroom(roomId, "22222");
                break;
            case 2:
                ToastMsgUtil.ToastMsg(getContext(),"进入超时，请重试");
                exit();
                break;
            case 3://创建教室
                createClassroom(roomId);
                break;
            case 4://加载课件
                // An empty or missing list does nothing here, whereas toDealSlectCourse tells the
                // user there is no courseware.
                if (courseWareList!=null&&courseWareList.size()>0){
                    mLoadingDialog1.setTextMsg("正在加载课件中");
                    mLoadingDialog1.show();
                    sendDowCourse(courseWareList.get(0).getUrl());
                }
                break;
            case 5://开始录制
                // Every sender of 5 and 6 shown here passes a boolean, so this unboxing cast holds
                // for them.
                boolean isSuccess = (boolean)msg.obj;
                mView.startRecordScreen(isSuccess);
                break;
            case 6://停止录制
                boolean isSuccess1 = (boolean)msg.obj;
                mView.endRecordScreen(isSuccess1);

                break;
        }
    }

    /**
     * The classroom is the room's IM group and video room, which come into being as the teacher
     * joins them.
     */
    public void createClassroom(final int roomid) {
        // Nothing is built here; the call only moves on to the join step (message 1) and does not
        // read roomid.
        getHandler().sendEmptyMessage(1);
    }

    /**
     * Once in, the timeout is dropped and the course's courseware is loaded.
     */
    public void joinClassroom(final int roomid, final String privateMapKey) {
        XtlApplication.from().getTICManager().joinClassroom(new TICClassroomOption().setClassId(roomid), new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                getHandler().removeMessages(2);
                mLoadingDialog.dismiss();
                mView.setStatus(false);
                // The courseware list is requested only after a successful join, so message 4
                // never runs before the classroom is entered.
                sendCourseWareMessage();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastLog("进入课堂失败:" + roomid + " err:" + errCode + " msg:" + errMsg);
                // During teardown onDestroy already quits and logs out, so exit is skipped then.
                if (!isStartDestroy) {
                    exit();
                }
            }
        });
    }

    /**
     * Starts pushing the room's audio; a recording also opens the server's screen capture. The
     * result reaches the view as what 5.
     */
    public void startRecordScreen(final int rid, final boolean ishost, final boolean isRecord){
        startPush(isRecord, rid);
        if (!isRecord) {
            getHandler().sendMessage(getHandler().obtainMessage(5, true));
        }
    }

    /**
     * Stops the push (what 6). rid 1 records again: the server restarts the recording and the push
     * starts over.
     */
    public void endRecordScreen(final int rid){
        // stopPush is given the field roomId; rid only decides whether recording restarts.
        stopPush(roomId);
        // The view is told that stopping succeeded at once, without waiting for any callback.
        getHandler().sendMessage(getHandler().obtainMessage(6, true));
        if (rid == 1) {
            // The restart request and the capture-open request sent by startRecordScreen go out
            // back to back, neither waiting for the other's reply.
            sendRecRecordingMessage();
            startRecordScreen(roomId, isTeacher, true);
        }
    }


    //开始推流视频
    private void startPush(boolean isRecord,int roomId) {
        // Local audio starts before the server is asked to open capture, so audio runs even if
        // that request later fails.
        XtlApplication.from().getTICManager().getTRTCClound().startLocalAudio();
        if (isRecord) {
            sendScreenCapOpenMessage();
        }
    }

    //结束推流视频
    private void stopPush(int roomId) {
        XtlApplication.from().getTICManager().getTRTCClound().stopLocalAudio();
    }


    /**
     * A teacher creates the classroom (what 3), anyone else joins it (what 1).
     */
    public void login(String user, String sig) {
        XtlApplication.from().getTICManager().login(user, sig, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                // isTeacher was set from the view in the signature callback, which always runs
                // before this sign-in.
                getHandler().sendEmptyMessage(isTeacher ? 3 : 1);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastLog(userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                // A failed sign-in ends the screen at once instead of waiting for the timeout.
                exit();
            }
        });
    }

    public void logout(boolean roomExist) {
        // Both outcomes are ignored, and roomExist is not read.
        XtlApplication.from().getTICManager().logout(new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * 销毁课堂的点击事件
     */
    public void onQuitClsssroomClick(boolean reCapFlag) {
        LogUtils.e(TAG, "onQuitClsssroomClick " + reCapFlag);
        // Errors from quitting are ignored, so onDestroy goes on to log out either way.
        XtlApplication.from().getTICManager().quitClassroom(false, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void destroyClassroom() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStartDestroy=true;
        onQuitClsssroomClick(false);
        logout(false);
        // Only the entry chain and the timeout are removed; a pending timeout would otherwise call
        // exit after the screen is gone.
        getHandler().removeMessages(0);
        getHandler().removeMessages(1);
        getHandler().removeMessages(2);
    }

    @Override
    public void onForceOffline() {
        // Being kicked by another sign-in ends the screen after a toast.
        ToastMsgUtil.ToastMsg(getContext(),"您已被踢下线");
        exit();
    }

    @Override
    public void onUserSigExpired() {
    }

    private void handleTimElement(TIMMessage item) {
        for (int i = 0; i < item.getElementCount(); i++) {
            TIMElem elem = item.getElement(i);
            //根据消息元素的类型进行处理
            switch (elem.getType()) {
                case Face://表情
                    TIMFaceElem faceEle = (TIMFaceElem) elem;
                    break;
                case Sound://语音
                    TIMSoundElem soundElem = (TIMSoundElem) elem;
                    break;
                case File://文件
                    TIMFileElem fileElem = (TIMFileElem) elem;
                    break;
                case Location://地理位置
                    TIMLocationElem locationElem = (TIMLocationElem) elem;
                    break;
                default:
                    break;
            }
        }


    }

    public interface OnTextMsgListener{
        void onTextMsg(int type,String userId,String msg);
    }

    /**
     * Replaces the shared static listener; passing null clears it.
     */
    public static void setOnTextMsgListener(OnTextMsgListener onTextMsgListener){
        mOnTextMsgListener=onTextMsgListener;

    }

    public static void setOnStudentVarietyListener(OnStudentVarietyListener onTextMsgListener){
        mOnStudentVarietyListener=onTextMsgListener;

    }

    public  interface  OnStudentVarietyListener{
        void onStudentVariety(boolean isOn,boolean isMute,String userId);
    }

    /**
     * 发送签名
     */
    public void sendLiveUserSig(String cid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cid",cid);
        // The course id goes out as cid; the reply carries the IM user id, signature and room id.
        sendMessage(platform.getApiHost() + "/api/opensign", param, "2", new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess");
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG," sendLiveUserSig message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                                JSONObject jsonObject1=jsonObject.optJSONObject("data");
                                // The id, signature and room id are also saved to preferences
                                // under userId, userSig and room_id.
                                PreferencesUtils.putString(getContext(),"userId",jsonObject1.optString("id"));
                                PreferencesUtils.putString(getContext(),"userSig",jsonObject1.optString("sign"));
                                PreferencesUtils.putInt(getContext(),"room_id",jsonObject1.optInt("room_id"));
                                userId=jsonObject1.optString("id");
                                userSig=jsonObject1.optString("sign");
                                mView.initWhiteboard(userId);
                                // The room id used from here on comes from the view, not from the
                                // room_id just stored.
                                roomId=mView.getRoomId();
                                isTeacher=mView.getIsTeacher();
                                // Sign-in is posted only after userId, userSig, roomId and
                                // isTeacher are set, because login and the steps after it read
                                // them.
                                getHandler().sendEmptyMessage(0);
                            } else if (jsonObject.optInt("code") == 401) {
                                // A 401 code leaves through exitLogin; any other code does nothing
                                // here, so the 20-second timeout is what ends the screen.
                                exitLogin();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        // A failed request is only logged; the pending timeout then ends the
                        // screen.
                        LogUtils.e(TAG, "onFail : " + result);
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                }
        );

    }
    /**
     * 获取课件
     */
    public void sendCourseWareMessage(){
        HashMap<String, String> param = new HashMap<>();
        // The course id is the same cid the view gave to onCreate.
        param.put("course_id", String.valueOf(mView.getcId()));
        sendMessage(platform.getApiHost() + "/api/course/warelist/single", param, "2",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess live result :: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG,"sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray liveArray=jsonObject.optJSONArray("data");
                                Gson gson=new Gson();
                                // Gson maps the data array onto CourseWareBean objects via the
                                // list's generic type token.
                                courseWareList = gson.fromJson(liveArray.toString(),new TypeToken<List<CourseWareBean>>(){}.getType());
                                // Download starts through case 4 on the handler rather than inside
                                // this callback.
                                getHandler().sendEmptyMessage(4);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        ToastLog("获取失败");
                    }

                    @Override
                    public void sending(int total, int current) {
                    }
                }
        );
    }

    /**
     * 加载课件
     */
    public void toDealSlectCourse() {
        // With no local file yet, the first courseware is downloaded; if the list is empty the
        // user is told to upload some.
        if (TextUtils.isEmpty(pptLocalPath)){
            if (courseWareList!=null&&courseWareList.size()>0){
                if (mLoadingDialog1!=null){
                    mLoadingDialog1.setTextMsg("正在加载课件中");
                    mLoadingDialog1.show();
                    sendDowCourse(courseWareList.get(0).getUrl());
                }
            }else {
                ToastMsgUtil.ToastMsg(getContext(),"暂无课件，请前往此课编辑处上传课件");
            }
    }else{
            // A path left by an earlier successful download is reused, so nothing is fetched
            // again.
            mLoadingDialog1.setTextMsg("正在加载课件中");
            addFile(pptLocalPath);
        }
    }



    /**
     * 下载课件
     * @param path
     */
    public void sendDowCourse(String path) {
        // The file is saved under LIVE_COURSE_PATH, and the callback result is its local path.
        sendDownFile(path, XtkConstants.LIVE_COURSE_PATH, new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess == result::  " + result);
                // Kept so that later toDealSlectCourse calls can skip the download.
                pptLocalPath= (String) result;

                addFile(pptLocalPath);
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "onFail == errorCode  " + errorCode + " result : " + result);
                ToastLog("加载课件失败");
                // Clearing the path makes the next toDealSlectCourse call download again instead
                // of reusing a failed result.
                pptLocalPath="";
                mLoadingDialog1.dismiss();
            }

            @Override
            public void sending(int total, int current) {
            }
        });

    }

    public void addFile(String docPath) {
        // An empty path does nothing; otherwise the failure flag is cleared and the path logged.
        if (!TextUtils.isEmpty(docPath)) {
            isAddFileFail = false;
            LogUtils.e(TAG, "addFile->path:" + docPath);
        }
    }
    /**
     * 发送重新开始录屏的消息
     */
    public void sendRecRecordingMessage() {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/screencap/re");
        try {
            // The room is the field roomId; if append throws JSONException, the catch below means
            // no request is sent.
            netMessage.append("room",roomId);
            sendPostMessage(netMessage, true,
                    new OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess live result :: " + result);
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                LogUtils.e(TAG,"sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 200) {
                                    ToastLog("重新录制开始成功");
                                } else if (jsonObject.optInt("code") == 401) {
                                    exitLogin();
                                }else{
                                    // Any code other than 200 or 401 is shown as a failed restart,
                                    // and the loading dialog is closed.
                                    mLoadingDialog1.dismiss();
                                    ToastLog("重新录制开始失败");                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String result) {
                            LogUtils.e(TAG, "errorCode  " + errorCode + " result : " + result);
                            mLoadingDialog1.dismiss();
                            ToastLog("重新录制开始失败");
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
     * 发送开启录屏的消息
     */
    public void sendScreenCapOpenMessage() {
        // No parameters are sent. The outcome reaches the view as what 5; 401 exits to login.
        sendMessage(platform.getApiHost() + "/api/screencap/open", null, "1", new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG," sendScreenCapOpen message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                                // Code 200 tells the view that recording started, through message
                                // 5 with true.
                                getHandler().sendMessage(getHandler().obtainMessage(5, true));
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                getHandler().sendMessage(getHandler().obtainMessage(5, false));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply counts as failure, so the view still gets a
                            // message 5 instead of waiting.
                            getHandler().sendMessage(getHandler().obtainMessage(5, false));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, " errorCode : " + errorCode+" result "+result);
                        // Network failure also sends message 5 with false, matching the non-200
                        // branch.
                        getHandler().sendMessage(getHandler().obtainMessage(5, false));
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                }
        );

    }

}

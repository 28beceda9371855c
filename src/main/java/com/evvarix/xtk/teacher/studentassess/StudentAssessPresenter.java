/*
 * Loads a teacher's student assessments page by page, refreshes the logged-in user's info, and
 * posts teacher replies. Network callbacks call the view only through handler messages: 0 carries
 * a parsed page and its load type to setStuAssData, 1 follows a successful reply by reloading the
 * first page and clearing the input, and 3 persists the refreshed user record. The page counter
 * and the user record are shared between the callbacks and handleMessage. onCreate must run first,
 * because it creates the loading dialog and the handler and reads the stored user before any
 * request is sent.
 */
package com.evvarix.xtk.teacher.studentassess;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.StuAssAllBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @文件描述：学生评价界面Presenter
 */

public class StudentAssessPresenter extends ControlPresenter<IStudentAssessView> {

    /**
     * Created in onCreate. The list and reply callbacks dismiss it, and sendTeacherReply shows it
     * again, so both depend on onCreate having run.
     */
    private LoadingDataDialog mLoadingDialog;
    private int limit = 1, pagenum = 7;
    /**
     * 1-based page sent to the comments endpoint. A type-0 load resets it to 1 and each load-more
     * adds one; e.g. a first load followed by two load-mores requests pages 1, 2 and 3.
     */
    private int page = 1;
    /**
     * Last response parsed with code 200; it is also the object handed to the view in message 0.
     */
    private StuAssAllBean stuAssBean;
    /**
     * Logged-in user, read from the local DAO in onCreate and replaced when the user-info request
     * succeeds. handleMessage reads its positive ratio for every page it shows, so it must be set
     * before the first message 0 is handled.
     */
    UserBean userBean;

    public StudentAssessPresenter(IStudentAssessView mView) {
        super(mView);
    }


    /**
     * Order matters here: the dialog, the handler and the cached user must all exist before
     * sendStuAssessMessage(0) fires, because its callbacks and handleMessage use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("学生评价");
        mLoadingDialog = new LoadingDataDialog(getContext(), 1);
         mLoadingDialog.show();

        // The handler has to exist before the first request, because the callbacks report back
        // through getHandler().
        initHandler();
        // Read before the request so case 0 has a user to take the satisfaction ratio from, even
        // if the user-info refresh has not returned yet.
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        sendStuAssessMessage(0);
    }

    /**
     * The what codes come from the callbacks below: 0 is a page response, 1 is a posted reply, and
     * 3 is a refreshed user record. Any other value is ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // obj carries the response parsed for this request and arg1 the type given to
                // sendStuAssessMessage; the view uses it to decide between replacing and appending.
                mView.setStuAssData((StuAssAllBean) msg.obj,userBean.getPositive_ratio(),msg.arg1);
                break;
            case 1:
                // After a successful reply the list reloads from page 1, which also refreshes user
                // info, so the new reply appears. setReplyContent then clears the input and hides
                // the reply bar.
                sendStuAssessMessage(0);
                mView.setReplyContent("");
                break;
            case 3:
                // Stores the refreshed user record locally. It is posted only after userBean has
                // been replaced in sendLoginUserInfoMessage.
                XtlApplication.from().getmUserInfoDao().insertTagBeanList(userBean);
                break;
            default:
                break;
        }
    }

    /**
     * 获取学生评价首页面
     * type  0 首次加载 1 加载更多
     */
    public void sendStuAssessMessage(final int type) {
        // Type 0 restarts from page 1 and also re-fetches user info, so the satisfaction figure
        // can change. Any other type requests the next page.
        if(type ==0){
            page=1;
            sendLoginUserInfoMessage();
        }else{
            page= page+1;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        // Every outcome except a 401 ends in message 0 with arg1 = type, so the view can clear its
        // list for type 0 and append otherwise.
        sendMessage(platform.getApiHost() + "/api/teacher/current/comments", param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int count, int total) {

            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // Dismissed before parsing, so the dialog closes whatever code the body
                    // carries.
                    mLoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String) result);
                    // optInt yields 0 when code is absent, which falls through to the generic
                    // failure branch.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the target type for mapping the data object
                        // onto StuAssAllBean.
                        stuAssBean = gson.fromJson(
                                jsonObject1.toString(),
                                new TypeToken<StuAssAllBean>(){}.getType()
                        );
                        LogUtils.e(TAG, " stuAssBean ::: " + stuAssBean);
                        // Pass the response and type through so the view knows whether to replace
                        // or append.
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,stuAssBean));
                    } else if (jsonObject.optInt("code") == 401) {
                        // A 401 leads to exitLogin and, unlike the other branches, sends nothing
                        // to the view.
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                       ToastLog("获取失败");
                        // An empty bean still reaches the view, so it stops the refresh indicator
                        // and settles load-more even though no data arrived.
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,new StuAssAllBean()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON is treated like a server error: an empty bean
                    // is sent so the view's loading state still finishes.
                    getHandler().sendMessage(getHandler().obtainMessage(0,type,0,new StuAssAllBean()));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A network failure takes the same path as a server error: the dialog closes, a
                // toast appears and an empty bean is sent.
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
                getHandler().sendMessage(getHandler().obtainMessage(0,type,0,new StuAssAllBean()));
            }
        });
    }

    /**
     * Posts the identify field to the user-info endpoint. On code 200 it replaces userBean with
     * the returned data and posts message 3 to persist it. Other codes except 401, and network
     * failures, are only logged, so the cached user stays in place.
     */
    public void sendLoginUserInfoMessage() {
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            message.append("identify", "2");
            sendPostMessage(message, true, new OnNetResultCallback() {
                        @Override
                        public void sending(int count, int total) {
                        }

                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess : " + result);
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 200) {
                                    JSONObject mJSONObject = jsonObject.optJSONObject("data");
                                    Gson gson = new Gson();
                                        userBean = gson.fromJson(
                                                mJSONObject.toString(),
                                                new TypeToken<UserBean>(){}.getType()
                                        );
                                    getHandler().sendEmptyMessage(3);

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
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * @param comment_id 学生评价id
     * @param type       回复类型
     * @param content    内容
     */
    public void sendTeacherReply(int comment_id, int type, String content) {
        // Shows the loading dialog, then posts comment_id, type and content as form fields. The
        // view supplies comment_id and replyType from the comment the teacher last tapped.
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/reply/add_reply");
        try {
            netMessage.append("comment_id", String.valueOf(comment_id));
            netMessage.append("type", String.valueOf(type));
            netMessage.append("content", content);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                                @Override
                                public void sending(int count, int total) {

                                }

                                @Override
                                public void onSuccess(Object result) {
                                    mLoadingDialog.dismiss();
                                    LogUtils.e(TAG, "onSuccess sendCommentAdd result :: " + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject((String) result);
                                        LogUtils.e(TAG, "sendCommentAdd message ::: " + jsonObject.optString("message"));
                                        if (jsonObject.optInt("code") == 200) {
                                            ToastLog("评论成功");
                                            // Message 1 makes the handler reload page 1 and clear
                                            // the reply input.
                                            getHandler().sendEmptyMessage(1);
                                        } else if (jsonObject.optInt("code") == 401) {
                                            exitLogin();
                                        } else {
                                            // Any other code shows the server's own message text
                                            // before exit() is called.
                                            ToastLog(jsonObject.optString("message"));
                                            exit();
                                        }
                                        mLoadingDialog.dismiss();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String result) {
                                    ToastLog("发布失败");
                                    mLoadingDialog.dismiss();
                                }

                            }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

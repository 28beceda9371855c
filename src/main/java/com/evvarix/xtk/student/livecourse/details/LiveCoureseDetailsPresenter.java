/*
 * Drives a student's live-course detail screen: it requests the course detail, entry to the live
 * room, turning a live into a recorded course, the replay permission, the replay sign link, and
 * adding or removing a favourite. Each request goes through the inherited sendMessage or
 * sendPostMessage with a callback that parses a JSON reply, where code 200 means success and 401
 * sends the user back to login. On success a callback stores its result in a field and posts a
 * numbered message to the handler. handleMessage turns each number into one call on the view. The
 * detail request must succeed first, because later replies write into the LiveClassBean it
 * creates.
 */
package com.evvarix.xtk.student.livecourse.details;

import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCoureseDetailsPresenter extends ControlPresenter<ILiveCoureseDetailsView> {

    //直播课程详情的数据
    private LiveClassBean mLiveClassBean;
    private LoadingDataDialog mLoadingDialog;
    /**
     * Replay link from the last successful getSignLinkUrl reply; it is written before message 4 is
     * posted so that handleMessage can hand it to the view.
     */
    private String signLinkUrl;

    public LiveCoureseDetailsPresenter(ILiveCoureseDetailsView mView) {
        super(mView);
        // The view sends its first request from onViewInit, before onCreate; its reply needs the
        // dialog and the handler. The dialog is shown right away and stays up until the detail
        // request in sendCourseDeailMessage answers.
        this.mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        this.mLoadingDialog.show();
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The what codes come from the callbacks below: 0 detail loaded, 1 enter live, 2 recording
        // created, 3 review status saved, 4 replay link ready, 5 favourite state changed.
        switch (msg.what){
            case 0:
                // Reads the field when the message is delivered rather than from the message
                // itself, so the view gets whatever bean the last detail reply stored.
                mView.setLiveCourseDetailsBean(mLiveClassBean);
                break;
            case 1:
                mView.setEnterLive(true);
                break;
            case 2:
                mView.liveToVedio();
                break;
            case 3:
                mView.updateReviewStatus();
                break;
            case 4:
                mView.getSignLinkUrl(signLinkUrl);
                break;
            case 5:
                // obj carries the new favourite state as a boxed Boolean: true after a collect and
                // false after a cancel.
                mView.collectionCourseStatus((Boolean) msg.obj);
                break;
        }
    }

    /**
     * 获取详情
     */
    public void sendCourseDeailMessage(final int course_id) {
        HashMap<String, String> pararm = new HashMap<>();
        pararm.put("courseId", String.valueOf(course_id));
        // The reply's data object becomes mLiveClassBean; code 401 logs out, and any other code
        // shows a toast and closes the screen through exit().
        sendMessage(platform.getApiHost() + "/japi/course/coursedetail", pararm, "2",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess live result :: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                Gson gson = new Gson();
                                mLiveClassBean =
                                        gson.fromJson(jsonObject1.toString(), new TypeToken<LiveClassBean>() {
                                        }.getType());
                                // Posted before the review check, so the view shows the details
                                // even when no replay link follows.
                                getHandler().sendEmptyMessage(0);

                                // Only a course with status 3 whose ableToReview is "y" goes on to
                                // fetch the replay link. For example, status 3 with "n", or status
                                // 2 with "y", stops here, and message 4 is never sent.
                                if (mLiveClassBean.getStatus() == 3 && "y".equals(mLiveClassBean.getAbleToReview()) ) {
                                    getSignLinkUrl(course_id);
                                }
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            }else {
                                ToastLog("获取失败，请重试");
                                exit();
                            }
                            // Dismisses the dialog the constructor opened, after any of the three
                            // code branches, including 401 and the failure branch.
                            mLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        // A network failure also leaves the screen, since there is nothing to show
                        // without the detail.
                        mLoadingDialog.dismiss();
                        ToastLog("获取数据失败");
                        exit();
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }

    /**
     * 进入直播
     * @param cid         课程id
     */
    public void sendLiveUserSig(String cid){
        // Reuses the shared dialog; both callbacks dismiss it again.
        mLoadingDialog.show();

        HashMap<String, String> param = new HashMap<>();
        // This endpoint takes the id under course_id, unlike the courseId key used by the /japi
        // calls.
        param.put("course_id", cid);
        sendMessage(platform.getApiHost() + "/api/joinsign", param, "1",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        mLoadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                // The user id, signature and room id are saved to preferences
                                // before message 1 is posted, so whatever runs on
                                // setEnterLive(true) can read them from there.
                                PreferencesUtils.putString(getContext(),"userId",jsonObject1.optString("id"));
                                PreferencesUtils.putString(getContext(),"userSig",jsonObject1.optString("sign"));
                                PreferencesUtils.putInt(getContext(),"room_id",jsonObject1.optInt("room_id"));
                                getHandler().sendEmptyMessage(1);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                // Other codes show the server's own message and leave the view
                                // untouched.
                                ToastLog(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        LogUtils.e(TAG, "onFail : " + result);
                        mLoadingDialog.dismiss();
                        ToastLog("进入失败，请重试");
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }

    /**
     * 生成回放
     * @param cid         课程id
     */
    public void liveToVedio(int cid){
        try {
            // NetMessage.append can throw JSONException, which is why the whole request is built
            // inside the try.
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/course/liveToVedio");
            netMessage.append("courseId",cid);
            sendPostMessage(netMessage,
                    true,
                    new OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess : " + result);
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 200) {
                                    // Marks the cached bean as having a recording so later reads
                                    // of it agree with the server; this needs mLiveClassBean to
                                    // have been set by an earlier detail reply.
                                    mLiveClassBean.setExistVedio(true);
                                    ToastLog("录播课创建成功");
                                    getHandler().sendEmptyMessage(2);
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
                            // Failures are only logged; no toast is shown and the view gets no
                            // message.
                            LogUtils.e(TAG, "onFail : " + result);
                        }

                        @Override
                        public void sending(int total, int current) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onFail : " + e.toString());
        }

    }

    /**
     * 修改允许回放状态
     * @param cid        课程id
     * @param status     y:可以回放
     */
    public void updateReviewStatus(int cid, final String status){
        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/course/updateReviewStatus");
            netMessage.append("courseId",cid);
            netMessage.append("status",status);
            sendPostMessage(netMessage,
                    true,
                    new OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess : " + result);
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                                if (jsonObject.optInt("code") == 200) {
                                    // The status is copied into the bean only after the server
                                    // accepts it. For example, passing "y" sets ableToReview to
                                    // "y" before the view's updateReviewStatus runs, so the view
                                    // reads the saved value.
                                    mLiveClassBean.setAbleToReview(status);
                                    getHandler().sendEmptyMessage(3);
                                } else if (jsonObject.optInt("code") == 401) {
                                    // Codes other than 200 and 401 are dropped without a toast or
                                    // a view update.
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
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onFail : " + e.toString());
        }
    }

    /**
     * 获取回放url
     * @param cid         课程id
     */
    public void getSignLinkUrl(int cid){
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", String.valueOf(cid));
        // Called from the detail reply when the course allows review, and public so the view can
        // also request it directly.
        sendMessage(platform.getApiHost() + "/japi/course/japi/getSignLinkUrl", param, "2",
                new OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        try {
                            JSONObject jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 200) {
                                // The data field is read as a plain string, not as a JSON object.
                                signLinkUrl = jsonObject.optString("data");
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
                        LogUtils.e(TAG, "onFail : " + result);
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }

    /**
     * 课程收藏
     *
     * @param course_id    就是课程id
     * @param isCollection 判断是收藏还是  取消收藏操作
     */
    public void sendCollectionCourse(final int course_id, final boolean isCollection) {

        mLoadingDialog.show();

        NetMessage netMessage;

        // isCollection is the current state: false means the course is not yet a favourite, so
        // collect is sent, while true sends cancelCollect. For example, false with a code 200
        // reply shows the collect success toast and posts 5 with true.
        if (!isCollection) {

            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/collect");

        } else {

            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/cancelCollect");
        }

        try {
            netMessage.append("objId", String.valueOf(course_id));
            // The same objId and fixed type "course" are sent to both endpoints; only the URL
            // differs.
            netMessage.append("type", "course");

            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {

                    // The dialog is closed before parsing, so it also goes away when the code is
                    // 401 or an error.
                    mLoadingDialog.dismiss();

                    LogUtils.e(TAG, "onSuccess live result :: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {

                            if (!isCollection) {

                                ToastLog("收藏成功");

                                // obtainMessage(5, true) boxes the new state into obj, and
                                // handleMessage casts it back to Boolean.
                                getHandler().sendMessage(getHandler().obtainMessage(5, true));

                            } else {

                                ToastLog("取消收藏成功");

                                getHandler().sendMessage(getHandler().obtainMessage(5, false));
                            }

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
                    LogUtils.e(TAG, "errorCode " + errorCode + " result " + result);

                    // The failure toast names the action that was attempted, chosen by the same
                    // isCollection flag as the URL.
                    if (!isCollection) {
                        ToastLog("收藏失败");
                    } else {
                        ToastLog("取消收藏失败");
                    }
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

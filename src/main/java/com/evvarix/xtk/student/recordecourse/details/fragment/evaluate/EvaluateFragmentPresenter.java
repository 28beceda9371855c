/*
 * Loads a course's comments one page at a time and posts new comments or replies, handing every
 * result back to the view through its Handler so that view updates run in handleMessage. A loading
 * dialog opens on create and before each post, and each outcome dismisses it. Each list request
 * stores the course id, and a successful post (what 1) reloads page 1 of that course and clears
 * the input. The page counter is shared between refreshes and load-more requests.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.evaluate;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.EvaluateBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateFragmentPresenter extends ControlPresenter<IEvaluateFragment> {

    private List<EvaluateBean> mEvalutaList;
    private LoadingDataDialog mLoadingDialog;
    private int allStar;
    private int course_id;
    /**
     * The page to request next. Status 0 resets it to 1 and any other status adds 1.
     */
    private int page = 1;


    public EvaluateFragmentPresenter(IEvaluateFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays up until the first list response. initHandler runs here so getHandler
        // works in later callbacks.
        mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        mLoadingDialog.show();
        initHandler();
    }

    /**
     * what 0 means the list is ready, with obj the reply's list and arg1 the status (0 first page,
     * 1 further page). what 1 means a post succeeded, so page 1 is reloaded and the input cleared.
     * what 2 carries the star count.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setEvaluateList((List<EvaluateBean>) msg.obj, msg.arg1);
                break;
            case 1:
                // Uses the course id from the latest list request.
                sendEvluateMessage(course_id, 0);
                mView.setReply("");
                break;
            case 2:
                mView.setAllStar((Integer) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * The counter moves before the request is sent. For example, a refresh sends page 1, and two
     * load-mores then send pages 2 and 3. The type value comes back as arg1 of the what 0 message.
     */
    public void sendEvluateMessage(final int course_id,final int type) {
        if (type == 0){
            page = 1 ;
        }else {
            page += 1 ;
        }
        this.course_id = course_id;
        HashMap<String, String> param = new HashMap<>();
        param.put("course_id", String.valueOf(course_id));
        param.put("page", String.valueOf(page) );
        sendMessage(platform.getApiHost() + "/api/course/comment/list", param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    // The result is read as a JSON string, and code 200 marks success.
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = data.optJSONArray("list");
                        Gson gson = new Gson();
                        // Gson needs a TypeToken to build the generic List<EvaluateBean> from
                        // data.list.
                        mEvalutaList = gson.fromJson(jsonArray.toString(), new TypeToken<List<EvaluateBean>>() {
                        }.getType());
                        // The star total is queued before the list. Both go to the same Handler,
                        // so the stars are drawn first.
                        getHandler().sendMessage(getHandler().obtainMessage(2,data.optInt("star")));
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,mEvalutaList));

                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        exit();
                        // Other codes still deliver a null list, so a failed first page shows the
                        // empty view.
                        getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                    // A parse failure also delivers a null list, which ends the spinner and
                    // load-more state in the view.
                    getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode : " + errorCode + " result " + result);
                mLoadingDialog.dismiss();
                // A network failure is handled the same way as a parse failure.
                getHandler().sendMessage(getHandler().obtainMessage(0,type,0,null));
            }
        });
    }

    /**
     * Posts course_id, star and contents. On code 200 it sends what 1, on 401 it logs out, and on
     * other codes it shows the server's message. JSON errors from append stop the request before
     * it is sent.
     */
    public void sendCommentAdd(int course_id, float start, String contents) {
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/course/comment/add");
        try {
            netMessage.append("course_id", course_id);
            netMessage.append("star", start);
            netMessage.append("contents", contents);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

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
                            getHandler().sendEmptyMessage(1);
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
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

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the comment id, reply type and text, with the two numbers sent as strings. On success
     * it sends the same what 1 as a new comment.
     */
    public void sendTeacherReply(int comment_id, int type, String content) {
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/reply/add_reply");
        try {
            netMessage.append("comment_id", String.valueOf(comment_id));
            netMessage.append("type", String.valueOf(type));
            netMessage.append("content", content);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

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
                            getHandler().sendEmptyMessage(1);
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            ToastLog("获取失败，请重试");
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
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}

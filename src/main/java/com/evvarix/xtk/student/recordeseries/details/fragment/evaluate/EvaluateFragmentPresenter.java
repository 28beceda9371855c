/*
 * Loads and posts course evaluations over the network and passes the results to the fragment
 * through its handler. Each list request carries the course id and a page number kept here: a
 * reload resets it to 1, and load-more adds one. Network callbacks post messages with codes 0 to
 * 2, and handleMessage turns each into a view call. A successful evaluation or reply post sends
 * code 1, which reloads page 1 for the last course id. One loading dialog, created in onCreate, is
 * shown there and on each post, and dismissed as responses arrive.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.evaluate;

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
    private LoadingDataDialog mLoadingDialog;
    /**
     * Holds the most recently parsed page of items.
     */
    private List<EvaluateBean> mEvalutaList;
    /**
     * The current page number; the first request is page 1.
     */
    private int page = 1;
    private int allStar;
    /**
     * Remembered from the last list request so the code-1 reload after a post can reuse it.
     */
    private int course_id;
    public EvaluateFragmentPresenter(IEvaluateFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        // The dialog stays up until the first list response dismisses it.
        mLoadingDialog.show();
        initHandler();
    }

    /**
     * Code 0 delivers the reply's list with its status (0 reload, 1 next page). Code 1 follows a
     * successful post: it reloads from page 1 and clears the input. Code 2 delivers the overall
     * star mark.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setEvaluateList((List<EvaluateBean>) msg.obj, msg.arg1);
                break;
            case 1:
                sendEvluateMessage(course_id, 0);
                mView.setReply("");
                break;
            case 2:
                // Unboxes the Integer star count carried in obj.
                mView.setAllStar((int) msg.obj);
                break;
            default:
                break;
        }
    }

    public void sendEvluateMessage(int course_id, int type) {
        // For example, a reload gives page 1, and two load-mores after it give 2 and then 3.
        if (type == 0) {
            page = 1;
        } else {
            page += 1;
        }
        this.course_id = course_id;
        HashMap<String, String> param = new HashMap<>();
        param.put("course_id", String.valueOf(course_id));
        param.put("page", String.valueOf(page));
        sendMessage(platform.getApiHost()+ "/api/course/comment/list", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // A code of 200 delivers data, 401 logs out, and any other code shows a toast,
                    // calls exit and delivers a null list.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = jsonObject1.optJSONArray("list");
                        Gson gson = new Gson();
                        mEvalutaList = gson.fromJson(jsonArray.toString(), new TypeToken<List<EvaluateBean>>() {
                        }.getType());
                        // The star message is queued before the list, so the handler updates the
                        // star row first.
                        getHandler().sendMessage(getHandler().obtainMessage(2, jsonObject1.optInt("star")));
                        // arg1 carries the request type, so the fragment can tell a reload from an
                        // appended page.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, mEvalutaList));
                    }else if(jsonObject.optInt("code")==401){
                        exitLogin();
                    }  else {
                        ToastLog("获取失败，请重试");
                        exit();
                        // A null list still lets the fragment stop its spinner and end load-more.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                    // A body that cannot be parsed is delivered as an empty (null) result, the
                    // same as a server failure.
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode : " + errorCode + " result " + result);
                mLoadingDialog.dismiss();
                // A network failure also reaches the view as a null list with the same status.
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
    /**
     * Posts a star count and text for the course. On code 200 it sends message 1, which reloads
     * the list and clears the input box.
     */
    public void sendCommentAdd(int course_id,float star,String contents){
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/course/comment/add");
        try {
            netMessage.append("course_id",course_id);
            netMessage.append("star",star);
            netMessage.append("contents",contents);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    mLoadingDialog.dismiss();
                    LogUtils.e(TAG, "onSuccess sendCommentAdd result :: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        LogUtils.e(TAG, "sendCommentAdd message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("评论成功");
                            getHandler().sendEmptyMessage(1);
                        }else if(jsonObject.optInt("code")==401){
                            exitLogin();
                        }  else {
                            // Shows the server's own message for codes other than 200 and 401.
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

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a reply to one evaluation, with the id and type sent as strings. Success takes the
     * same code-1 path as a new evaluation.
     */
    public void sendTeacherReply(int comment_id, int type,String content) {
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/reply/add_reply");
        try {
            netMessage.append("comment_id", String.valueOf(comment_id));
            netMessage.append("type", String.valueOf(type));
            netMessage.append("content", content);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    mLoadingDialog.dismiss();
                    LogUtils.e(TAG, "onSuccess sendCommentAdd result :: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));
                        LogUtils.e(TAG, "sendCommentAdd message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("评论成功");
                            getHandler().sendEmptyMessage(1);
                        }else if(jsonObject.optInt("code")==401){
                            exitLogin();
                        }  else {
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

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

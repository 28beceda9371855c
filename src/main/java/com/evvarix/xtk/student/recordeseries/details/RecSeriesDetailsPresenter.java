/*
 * Loads one recorded series' details, fetches a live-room signature and toggles the series'
 * collected state, reporting back to the view. The shared loading dialog is shown when a request
 * starts (for the details, already in onCreate), and the callbacks dismiss it. Each reply is
 * parsed as JSON and branched on its code: 200 succeeds, 401 calls exitLogin, and anything else
 * toasts a failure. Successful detail and collect replies reach the view as handler messages 0 and
 * 2, which handleMessage turns into view calls. A successful signature reply is written to
 * preferences and posted as message 1.
 */
package com.evvarix.xtk.student.recordeseries.details;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 课程详情 presenter
 */
public class RecSeriesDetailsPresenter extends ControlPresenter<IRecSeriesDetailsView> {

    /**
     * Created and shown in onCreate, then reused by every request; each request's result callbacks
     * dismiss it.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Holds the last parsed series; it is filled before message 0 is posted, so handleMessage
     * always reads the fresh value.
     */
    private SeriesBean mSeriesBean;

    public RecSeriesDetailsPresenter(IRecSeriesDetailsView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        mLoadingDialog.show();
        this.initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only what 0 and 2 are handled here; any other value is left to the superclass call
        // above.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setRecSeriesDetailData(mSeriesBean);
                break;
            case 2:
                // The payload is a Boolean packed by sendCollectionCourse through obtainMessage(2,
                // true/false) and is unboxed here.
                boolean isCollection = (Boolean) msg.obj;
                mView.collectionCourseStatus(isCollection);
                break;
        }
    }

    /**
     * 获取课程详情
     */
    public void sendCourseDeailMessage(int series_id) {
        // The series id is sent as a string under the key seriesId.
        HashMap<String, String> pararm = new HashMap<String, String>();
        pararm.put("seriesId", String.valueOf(series_id));
        sendMessage(platform.getApiHost() + "/japi/series/findSeriesById", pararm, "2", new OnNetResultCallback() {

            @Override
            public void onSuccess(Object t) {
                LogUtils.e(TAG, "onSuccess live result :: " + t);
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) t);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // For example, {"code":200,"data":{...}} maps the data object onto SeriesBean.
                    // A 401 logs the user out, and any other code toasts and closes the screen,
                    // because the page has nothing to show.
                    if (jsonObject.optInt("code") == 200) {
                        //成功
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // The bean is stored in the field rather than in the message, so message 0
                        // carries no payload.
                        mSeriesBean = gson.fromJson(jsonObject1.toString(), new TypeToken<SeriesBean>() {
                        }.getType());

                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                } catch (JSONException e) {
                    // On a malformed reply the dialog is already dismissed, and the view is never
                    // told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                ToastLog("获取数据失败");
            }

            @Override
            public void sending(int arg0, int arg1) {

            }
        });
    }

    /**
     * 获取进入直播间的签名
     */
    public void sendLiveUserSig(String cid) {
        // The dialog is reused here, so it must already exist from onCreate before this is called.
        mLoadingDialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("cid", cid);
        sendMessage(platform.getApiHost() + "/api/joinsign", param, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object t) {
                LogUtils.e(TAG, "onSuccess : " + t);
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) t);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        //成功
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        // The server's id, sign and room_id are kept in preferences under userId,
                        // userSig and room_id for code that reads them from there, and only then
                        // is message 1 posted.
                        PreferencesUtils.putString(getContext(), "userId", jsonObject1.optString("id"));
                        PreferencesUtils.putString(getContext(), "userSig", jsonObject1.optString("sign"));
                        PreferencesUtils.putInt(getContext(), "room_id", jsonObject1.optInt("room_id"));
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        // Non-200, non-401 replies show the server's own message text.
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
            public void sending(int arg0, int arg1) {

            }
        });
    }

    /**
     * 添加/取消 收藏
     */
    public void sendCollectionCourse(int seriesId, boolean isCollection){
        // The flag is the current state, not the wanted one. False means not yet collected, so the
        // collect endpoint is called; true calls cancelCollect.
        mLoadingDialog.show();
        NetMessage netMessage;
        if (!isCollection)
            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/collect");
        else
            netMessage = new NetMessage(platform.getApiHost() + "/japi/series/cancelCollect");

        try {
            netMessage.append("objId", String.valueOf(seriesId));
            // The type field marks the collected object as a series, with objId as its id.
            netMessage.append("type", "series");

            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object t) {
                    mLoadingDialog.dismiss();
                    LogUtils.e(TAG, "onSuccess live result :: " + t);

                    try {
                        JSONObject jsonObject = new JSONObject((String) t);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            //成功
                            if (!isCollection) {
                                ToastLog("收藏成功");
                                getHandler().sendMessage(getHandler().obtainMessage(2, true));
                            } else {
                                ToastLog("取消收藏成功");
                                getHandler().sendMessage(getHandler().obtainMessage(2, false));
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
                    // The failure toast is chosen by the same flag that picked the endpoint.
                    if (!isCollection)
                        ToastLog("收藏失败");
                    else
                        ToastLog("取消收藏失败");

                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(int i, int i1) {

                }
            });
        } catch (JSONException e) {
            // Reached if appending the form fields throws, before any request is sent.
            e.printStackTrace();
        }
    }

}

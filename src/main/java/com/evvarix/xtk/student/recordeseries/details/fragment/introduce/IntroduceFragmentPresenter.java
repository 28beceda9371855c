/*
 * Loads a series' details from the server and drives its paid-state display on top of the payment
 * flow inherited from PayPresenter. A successful request replaces the held SeriesBean and posts
 * message 1211 to the handler. handleMessage then either updates the view or continues the
 * inherited payment polling. Message 1210 starts a fresh request for the current series id. Both
 * message codes and the mSeriesBean field are shared between the network callback and the handler.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.introduce;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.PayPresenter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceFragmentPresenter extends PayPresenter<IIntroduceFragment> {

    /**
     * Starts as the bean given by the fragment and is replaced by each successful detail response;
     * handleMessage always reads the current one.
     */
    private SeriesBean mSeriesBean;

    public IntroduceFragmentPresenter(IIntroduceFragment view,SeriesBean seriesBean) {
        super(view);
        this.mSeriesBean = seriesBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // super.handleMessage runs first, so the base payment presenter still sees every message
        // before these two codes are handled here.
        switch (msg.what) {
            case 1210:
                int id = mSeriesBean.getId();
                sendCourseDeailMessage(id);
                break;
            case 1211:
                // While payment polling is active, a series now marked paid ends polling through
                // paySuccess and refreshes the view, and an unpaid one calls payLoop to keep
                // checking. Outside polling the view simply mirrors the fetched isPay value.
                if (isNeedPollingPayStatus && mSeriesBean != null) {
                    if (mSeriesBean.isIsPay()) {
                        super.paySuccess();
                        mView.updateIsPay(mSeriesBean.isIsPay());
                    } else {
                        super.payLoop();
                    }
                } else {
                    mView.updateIsPay(mSeriesBean.isIsPay());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 请求系列课详情数据
     */
    public void sendCourseDeailMessage(int series_id) {
        HashMap<String, String> pararm = new HashMap<String, String>();
        pararm.put("seriesId", String.valueOf(series_id));
        // Posts seriesId as a string, e.g. series 42 is sent as seriesId "42", to the series
        // lookup endpoint on the platform's API host.
        sendMessage(platform.getApiHost() + "/japi/series/findSeriesById",
                pararm,
                "2",
                new ControlPresenter.OnNetResultCallback() {
                    @Override
                    public void onSuccess(Object results) {
                        LogUtils.e(TAG, "onSuccess live result :: " + results);
                        dimissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject((String) results);
                            LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                            // Code 200 replaces mSeriesBean with the parsed data object and posts
                            // 1211, so the view update happens in handleMessage rather than inside
                            // this callback. 401 logs the user out, and any other code shows a
                            // toast and exits.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                Gson gson = new Gson();
                                SeriesBean liveBean = gson.fromJson(jsonObject1.toString(), new TypeToken<SeriesBean>() {
                                }.getType());
                                mSeriesBean = liveBean;
                                getHandler().sendEmptyMessage(1211);
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            } else {
                                ToastLog("获取失败，请重试");
                                exit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        dimissDialog();
                        ToastLog("获取数据失败");
                    }

                    @Override
                    public void sending(int total, int current) {

                    }
                });
    }


}

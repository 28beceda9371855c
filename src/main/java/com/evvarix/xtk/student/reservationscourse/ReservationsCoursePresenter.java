/*
 * Loads the user's course arrangements page by page and hands each page to the screen. onCreate
 * sets the title, prepares the handler, shows a loading dialog and requests the first page.
 * sendStuArrangeMessage tracks the page number, posts it, parses data.list with Gson and sends the
 * result through the handler. The handler's handleMessage calls setResCourseData with the load
 * type taken from arg1. Every outcome except a 401 delivers something to the view, and it is a
 * null list whenever no usable data came back.
 */
package com.evvarix.xtk.student.reservationscourse;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.ArrangeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationsCoursePresenter extends ControlPresenter<IReservationsCourseView> {

    /**
     * Last parsed page, replaced on each successful reply.
     */
    private List<ArrangeBean> arrangeList;
    /**
     * 1-based page number, reset by type 0 and advanced by any other type.
     */
    public int page = 1;
    /**
     * Created and shown once in onCreate. Every callback path dismisses it, including replies to
     * later refresh and load-more requests.
     */
    private LoadingDataDialog mLoadingDialog;

    public ReservationsCoursePresenter(IReservationsCourseView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("约课");
        initHandler();
        // The dialog is created before the first request, so the callbacks never find it null.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        sendStuArrangeMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.arg1 is the type and msg.obj the page list passed to obtainMessage.
                mView.setResCourseData((List<ArrangeBean>) msg.obj, msg.arg1);
                break;
        }
    }

    /**
     * Calls with type 0, then 1, then 1 send pages 1, 2 and 3. Only the page is sent and no page
     * size goes with it.
     */
    public void sendStuArrangeMessage(final int type) {
        if (type == 0) {
            page = 1;
        } else {
            page += 1;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        sendMessage(platform.getApiHost() + "/api/arrange/teacher/list", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Code 200 hands the view the page. 401 logs the user out, and any other code
                    // hands it an empty page.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = optJSONObject.optJSONArray("list");
                        Gson gson = new Gson();
                        arrangeList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ArrangeBean>>() {
                        }.getType());
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, arrangeList));
                    } else if (jsonObject.optInt("code") == 401) {
                        //需重新登陆
                        exitLogin();
                    } else {
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }
                    // Runs after every code branch, including 401, so the dialog closes even when
                    // exitLogin was called.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                    // A parse error reaches the view the same way as an unknown code, as a null
                    // list.
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, " errorCode : " + errorCode + " result : " + result);
                // A failed request also dismisses the dialog, and the view gets an empty page.
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

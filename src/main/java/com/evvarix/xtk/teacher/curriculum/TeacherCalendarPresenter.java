/*
 * Loads the teacher's time slots for the day the view reports, and sends requests that make
 * selected slots bookable or cancel them. Network callbacks store parsed slots in the shared list
 * field and post to the handler: what 1 rebuilds the grid, what 2 refreshes it, and what 0 starts
 * a fetch whose mode comes from msg.obj. A successful set or cancel posts what 0 with a non-null
 * obj, so its refetch ends in a refresh. A loading dialog created in onCreate is shown for the
 * first load and each request.
 */
package com.evvarix.xtk.teacher.curriculum;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCalendarPresenter extends ControlPresenter<ITeacherCalendarView> {

    /**
     * Created in onCreate; the send methods call show on it, so they rely on onCreate having run.
     */
    private LoadingDataDialog mLoadingDialog;

    /**
     * Slots from the latest successful fetch; written in the fetch callback and read by handler
     * cases 1 and 2.
     */
    private List<ClassArrangeBean> list;

    public TeacherCalendarPresenter(ITeacherCalendarView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程安排");
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // Posting what 0 with no obj makes handleMessage fetch in the -1 mode, which rebuilds the
        // grid.
        getHandler().sendEmptyMessage(0);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:

                // obj is the Integer boxed by obtainMessage(0, 1) or obtainMessage(0, 2); any
                // non-null value leads to a refresh, only null to a rebuild.
                if (null != msg.obj) {
                    int type = (int) msg.obj;
                    sendOneDayClassArrange(type);
                } else {
                    sendOneDayClassArrange(-1);
                }

                break;

            case 1:
                mView.setCalendarCodeData(list);
                break;
            case 2:
                mView.setRefreshAdapte(list);
                break;
        }


    }

    /**
     * date is the comma-joined string from toDealData; code 200 refetches the day and refreshes
     * the existing adapter, 401 calls exitLogin, and other codes or a failure only dismiss the
     * dialog.
     */
    public void sendOneDayClassSetMessage(final String date) {
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/schedule/set");
        try {
            netMessage.append("date", date);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int bytes_total, int bytes_sent) {
                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jo = new JSONObject((String) result);
                        LogUtils.e(TAG, " " + jo.optString("message"));
                        int code = jo.optInt("code");
                        mLoadingDialog.dismiss();
                        if (code == 200) {
                            getHandler().sendMessage(getHandler().obtainMessage(0, 1));

                        } else if (code == 401) {

                            exitLogin();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int errorViewId, String result) {
                    mLoadingDialog.dismiss();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * id holds comma-joined slot ids; the server message is passed to ToastLog, and code 200 posts
     * what 0 with obj 2 so the refetch refreshes the grid.
     */
    public void sendOneDayClassCancelMessage(final String id) {
        mLoadingDialog.show();
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/schedule/cancel");
        try {
            netMessage.append("id", id);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int bytes_total, int bytes_sent) {
                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jo = new JSONObject((String) result);
                        ToastLog(jo.optString("message"));
                        int code = jo.optInt("code");

                        mLoadingDialog.dismiss();
                        if (code == 200) {

                            getHandler().sendMessage(getHandler().obtainMessage(0, 2));
                        } else if (code == 401) {
                            exitLogin();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int errorViewId, String result) {
                    mLoadingDialog.dismiss();

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The request date is whatever getTodayTime returns at call time. type -1 dismisses the dialog
     * and ends in handler case 1; any other value ends in case 2.
     */
    public void sendOneDayClassArrange(final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", mView.getTodayTime());

        sendMessage(platform.getApiHost() + "/api/teacherschedule", params, "2", new OnNetResultCallback() {
            @Override
            public void sending(int bytes_total, int bytes_sent) {
            }

            @Override
            public void onSuccess(Object result) {

                try {
                    JSONObject jo = new JSONObject((String) result);
                    LogUtils.e(TAG, "  " + jo.optString("message"));
                    int code = jo.optInt("code");

                    if (code == 200) {
                        // Expects data.list in the response; Gson maps each element to a
                        // ClassArrangeBean, and the TypeToken keeps the List element type that
                        // erasure would lose.
                        JSONArray jsonArray = jo.optJSONObject("data").optJSONArray("list");

                        Gson gson = new Gson();

                        list = gson.fromJson(jsonArray.toString(), new TypeToken<List<ClassArrangeBean>>() {
                        }.getType());

                        if (type == -1) {
                            mLoadingDialog.dismiss();
                            getHandler().sendEmptyMessage(1);
                        } else {
                            getHandler().sendEmptyMessage(2);
                        }
                    } else if (code == 401) {
                        mLoadingDialog.dismiss();
                        exitLogin();
                    } else {
                        mLoadingDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorViewId, String result) {
                mLoadingDialog.dismiss();
            }
        });


    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone and returns seconds since the epoch;
     * 1970-01-02 gives 86400 when that zone is UTC. An unparsable string falls back to the current
     * time.
     */
    public long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }


}

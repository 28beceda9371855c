/*
 * Loads the home tab's content from the API host and hands each result to the view through handler
 * messages: banners, online teachers, recommended courses and course series. refreshLayout shows
 * the loading dialog and posts message 1, whose handler fires the four requests. Each success
 * callback parses the JSON body with Gson into a list field and posts its own code (3, 0, 2 or 5),
 * and handleMessage then pushes that list to the view. The list fields are the state shared
 * between callbacks and handler. onCreate must run first, because it builds the dialog and the
 * handler that every other method uses.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeChildFragmentPresenter extends ControlPresenter<IHomeChildFragmentView> {
    /**
     * Shown by refreshLayout; within this class it is dismissed only in the banner request's
     * callbacks, on success or failure, so the banner reply alone ends the loading state.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Each list holds the last successfully parsed reply. It stays null until its first success,
     * and a failed or non-200 reply leaves the previous value in place.
     */
    private List<BannerBean> bannerList;
    private List<OnLineTeacherBean> onleneTeaList;
    private List<CourseRecBean> courseRecList;
    /**
     * Set only by sendCourseTestFocusdMessage. It is passed next to the course list in message 2
     * and next to the series list in message 5, so the view gets whatever this field holds at that
     * moment.
     */
    private List<CourseTestFocusBean> courseTestFocList;
    private List<SeriesBean> seriesRecList;


    public HomeChildFragmentPresenter(IHomeChildFragmentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, " HomeChildFragmentPresenter onCreate");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        // Every request callback and refreshLayout post through getHandler(), so this must run
        // before any of them.
        initHandler();

    }


    /**
     * Posts message 1 rather than firing requests directly, so the requests start from
     * handleMessage after the dialog is shown.
     */
    public void refreshLayout() {

        mLoadingDialog.show();
        getHandler().sendEmptyMessage(1);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes: 0 teachers ready, 1 start a refresh, 2 course lists ready, 3 banners ready, 4
        // carousel tick, 5 series ready. Any other code is ignored.
        switch (msg.what) {

            case 0:
                mView.setOnLineTeaList(onleneTeaList);
                break;
            case 1:
                // Shows the platform's version info, then starts the four requests, all from page
                // 1: teachers with pageSize 2, courses and series with pageSize 4.
                mView.showVersion(platform.getVersionBean());
                sendBannersMessage();
                sendOnlineTeacherMessage(2, 1);//初始化在线名师列表
                sendCourseRecommendMessage(4, 1);//首页的课程推荐
                sendKebaoRecommendMessage(4, 1);//首页的课包推荐
                break;
            case 2:
                // Posted by both the course recommendation and the test focus callbacks, so the
                // view receives both lists whenever either one arrives.
                mView.setCourseData(courseRecList, courseTestFocList);//首页应试列表
                break;
            case 3:
                mView.setBannerPaht(bannerList);
                // Removing pending ticks first keeps at most one carousel loop. Without it, two
                // banner loads would leave two chains of message 4, each firing every 3000 ms and
                // advancing the carousel twice per period. With zero or one banner the old loop
                // stops and none restarts.
                getHandler().removeMessages(4);
                if (bannerList.size() > 1) {
                    getHandler().sendEmptyMessageDelayed(4, 3000);
                }
                break;
            case 4:
                //轮播图每3秒轮换一次
                mView.getCurItem();
                getHandler().sendEmptyMessageDelayed(4, 3000);
                break;
            case 5:
                mView.setSeriesData(seriesRecList, courseTestFocList);
                break;
        }

    }

    /**
     * 发送热门轮播图
     */
    public void sendBannersMessage() {
        // Sends no parameters. A 200 reply's data array replaces bannerList and posts 3, 401 logs
        // the user out, and any other code is only logged.
        String bannerListUrl = platform.getApiHost() + "/japi/index/banners";
        sendMessage(bannerListUrl, null, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                String s = (String) result;
                LogUtils.e(TAG, "bannerList result :: " + result);
                // Dismissed before parsing, so the dialog closes even when the body is not valid
                // JSON.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt yields 0 when code is missing or not a number, so such a body takes
                    // the else branch and is only logged.
                    if (jsonObject.optInt("code")==200) {
                        // getJSONArray throws if data is absent or not an array; the catch below
                        // swallows it and no message is posted.
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        bannerList = gson.fromJson(dataArray.toString(), new TypeToken<List<BannerBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(3);
                        LogUtils.e(TAG, " bannerList ::: " + bannerList.size());


                    } else {
                        if (jsonObject.optInt("code")==401) {
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, "message " + jsonObject.optString("message"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                // Failure only closes the dialog; bannerList and any running carousel loop stay as
                // they were.
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * 发送热门名师
     */
    public void sendOnlineTeacherMessage(int geshu, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(geshu));
        params.put("pageNum", String.valueOf(page));
        String bannerListUrl = platform.getApiHost() + "/japi/user/onlineTeachers";
        sendMessage(bannerListUrl, params, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                String s = (String) result;
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.e(TAG, " sendOnlineTeacherMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code")==200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray dataArray = dataObj.getJSONArray("list");
                        Gson gson = new Gson();
                        onleneTeaList = gson.fromJson(dataArray.toString(), new TypeToken<List<OnLineTeacherBean>>() {
                        }.getType());

                        getHandler().sendEmptyMessage(0);
                    }
                    else {
                        // Apart from 401, a non-200 code is dropped silently here and nothing is
                        // posted.
                        if (jsonObject.optInt("code")==401) {
                            exitLogin();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures post nothing, so the view keeps showing the previous teacher list.
            @Override
            public void onFail(int errorCode, String result) {

            }
        });
    }

    /**
     * 发送课程推荐
     */
    public void sendCourseRecommendMessage(int geshu, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(geshu));
        params.put("pageNum", String.valueOf(page));
        String bannerListUrl = platform.getApiHost() + "/japi/course/recommendList";
        sendMessage(bannerListUrl, params, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                String s = (String) result;
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code")==200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray dataArray = dataObj.getJSONArray("list");
                        Gson gson = new Gson();
                        courseRecList = gson.fromJson(dataArray.toString(), new TypeToken<List<CourseRecBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(2);
                    } else {
                        if (jsonObject.optInt("code")==401) {
                            exitLogin();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // As with teachers, a failure leaves courseRecList and the view unchanged.
            @Override
            public void onFail(int errorCode, String result) {

            }
        });
    }

    /**
     * 发送课包推荐
     */
    public void sendKebaoRecommendMessage(int geshu, int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(geshu));
        params.put("pageNum", String.valueOf(page));
        String bannerListUrl = platform.getApiHost() + "/japi/series/recommendSeries";
        sendMessage(bannerListUrl, params, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                String s = (String) result;
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code")==200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray dataArray = dataObj.getJSONArray("list");
                        Gson gson = new Gson();
                        seriesRecList = gson.fromJson(dataArray.toString(), new TypeToken<List<SeriesBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(5);
                    } else {
                        if (jsonObject.optInt("code")==401) {
                            exitLogin();
                        }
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

    /**
     * 发送应试焦点
     */
    public void sendCourseTestFocusdMessage(int geshu, int page) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("limit", String.valueOf(geshu));
        params.put("pagenum", String.valueOf(page));
        String bannerListUrl = platform.getApiHost() + "/api/course/test_focus_list";
        sendMessage(bannerListUrl, params, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                String s = (String) result;
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtils.e(TAG, " sendCourseTestFocusdMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code")==200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray dataArray = dataObj.getJSONArray("list");
                        Gson gson = new Gson();
                        courseTestFocList = gson.fromJson(dataArray.toString(), new TypeToken<List<CourseTestFocusBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(2);
                    } else {
                        if (jsonObject.optInt("code")==401) {
                            exitLogin();
                        }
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

    /**
     * Returns the instance built in onCreate, which is null before onCreate runs.
     */
    public LoadingDataDialog getLoadingDialog() {
        return mLoadingDialog;
    }


}

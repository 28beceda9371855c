/*
 * Drives the student home screen: it loads the logged-in user, the grade tree and banner data over
 * the network, then pushes the results to the view. Network callbacks store their parsed results
 * in fields and post handler messages, so view updates run in handleMessage. The startup order is
 * user info, then message 3, then the grade tree request, then message 0. A loading dialog shown
 * at startup is closed by the grade tree reply or by a 10-second timeout (message 5). The grade is
 * tracked in selectGlId and glName and written back to UserInfoDao after a successful change.
 */
package com.evvarix.xtk.student.fragment.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belvelio.library.mvp.utils.L;
import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.student.searchcourse.onecourse.SearchOneCourseView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentPresenter extends ControlPresenter<IHomeFragmentView> {
    /**
     * Created anew on each refreshLayout call; dismissDialog closes it, and it may be null before
     * the first refresh.
     */
    private LoadingDataDialog mLoadingDialog;
    private UserInfoDao mUserInfoDao;
    private UserBean userInfo;
    private int edSum = 0;
    /**
     * Filled by the banner callback and read when message 1 is handled.
     */
    private List<BannerBean> bannerList;
    /**
     * Top-level grade entries from the syllabus tree, filled by sendGradleMessage. It stays null
     * until the first successful reply.
     */
    private List<SyllabusTreeBean> treeBeanList;

    private int selectGlId = 0;//所选择的年级
    /**
     * Grade name currently shown as the right title. It stays null or empty until dealEdShow or a
     * grade change sets it.
     */
    private String glName;

    public HomeFragmentPresenter(IHomeFragmentView mView) {
        super(mView);
    }

    /**
     * initHandler must run before refreshLayout, which posts the timeout message and whose
     * callbacks post replies through getHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        refreshLayout();
    }

    /**
     * Each call shows a new dialog and schedules message 5 after 10000 ms, so the dialog closes
     * even if the grade tree reply never arrives.
     */
    public void refreshLayout() {

        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();

        getHandler().sendEmptyMessageDelayed(5, 10000);
        mUserInfoDao = XtlApplication.from().getmUserInfoDao();

        // The grade tree is not requested here; it is requested from message 3, once the user info
        // has been parsed.
        sendLoginUserInfoMessage();
        //年级数据
        sendGradleData();
    }

    //替换年级id替换成年级名称
    public String replaceGlNameById(int glId) {
        // Linear search of the top-level tree ids. For example, with entries (3, A) and (7, B),
        // glId 7 yields B and glId 9 yields "". It expects treeBeanList to have been loaded by
        // sendGradleMessage.
        String name = "";
        for (int i = 0; i < treeBeanList.size(); i++) {
            if (glId == treeBeanList.get(i).getId()) {
                name = treeBeanList.get(i).getName();
                break;
            }
        }
        return name;
    }

    public void sendGradleData() {
    }

    /**
     * Used on return to the home tab to pick up a grade changed elsewhere. It acts only after a
     * grade is known (selectGlId non-zero) and both names are non-empty. If the stored name went
     * from A to B, the title becomes B, the view gets setDataId(id, 1), and the tree is fetched
     * again.
     */
    public void setHomeGlade() {
        if (selectGlId != 0) {
            userInfo = mUserInfoDao.queryUserInfo();
            // class_id must be a decimal integer string, or parseInt throws.
            selectGlId = Integer.parseInt(userInfo.getClass_id());
            String glName1 = userInfo.getClass_name();
            LogUtils.e(TAG, " selectGlId :" + selectGlId);
            if (!TextUtils.isEmpty(glName) && !TextUtils.isEmpty(glName1) && !glName.equals(glName1)) {
                glName = glName1;
                mView.setRightTitle(glName);
                mView.setDataId(selectGlId, 1);
                sendGradleMessage(0);
            }
        }
    }

    /**
     * Maps six fixed grade labels to their shorter forms; any other name comes back unchanged.
     */
    private String replaceName(String name) {
        switch (name) {
            case "新七年级":
                name = "初一";
                break;
            case "新八年级":
                name = "初二";
                break;
            case "新九年级":
                name = "初三";
                break;
            case "新高一":
                name = "高一";
                break;
            case "新高二":
                name = "高二";
                break;
            case "新高三":
                name = "高三";
                break;
        }
        return name;
    }

    /**
     * The right title pushes the already loaded grade tree to the view again, and the search title
     * opens the course search screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                allGradleByEdittionId(treeBeanList);
                break;
            case R.id.tv_search_title_view:
                startActivity(SearchOneCourseView.class);
                break;
        }
    }

    /**
     * getTabId must be non-null here, because equals is called on it.
     */
    @Override
    public void onResume() {
        super.onResume();
        String tabId = XtlApplication.from().getTabId();
        LogUtils.e(TAG, " onResume ::::: " + tabId);
        if (tabId.equals("首页")) {
            setHomeGlade();
        }
    }

    /**
     * Message codes in use: 0 grade tree ready, 1 banners ready, 3 user info ready, 5 loading
     * timeout, 6 banner auto-scroll tick.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                allGradleByEdittionId(treeBeanList);
                break;
            case 1://设置轮播图的数据
                mView.setBannerPaht(bannerList);
                // Clearing any queued tick before scheduling keeps a single auto-scroll loop. Two
                // banner replies in a row still leave one pending message 6.
                getHandler().removeMessages(6);
                getHandler().sendEmptyMessageDelayed(6, 3000);
                break;
            case 3://获取完用户信息之后在重新获取所有年级
                sendGradleMessage(0);
                // Shows and records the user's grade before it is cached locally. The grade tree
                // request is already in flight, and its reply arrives later as message 0.
                dealEdShow();
                mUserInfoDao.insertTagBeanList(userInfo);
                break;
            case 4:
                List<SyllabusTreeBean.ChildrenBeanXXX> gbList = treeBeanList.get(selectGlId).getChildren();
                if (gbList != null && gbList.size() > 0)
                    gbList.get(0).getId();
                break;
            case 5:
                // Fires 10000 ms after refreshLayout unless dismissDialog removed it first.
                dismissDialog();
                break;
            case 6://滚动到某地图片
                mView.getCurItem();
                // Re-posting itself every 3000 ms keeps scrolling until removeSlide clears message
                // 6.
                getHandler().sendEmptyMessageDelayed(6, 3000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Removing message 5 stops the timeout from firing after the dialog is already closed. Calling
     * this with no dialog, or an already hidden one, does nothing else.
     */
    public void dismissDialog() {
        getHandler().removeMessages(5);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Reschedules itself every 3000 ms while a handler exists, calling mView.getCurItem on each
     * run.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            mView.getCurItem();
            if (getHandler() != null)
                getHandler().postDelayed(this, 3000);
        }
    }

    /**
     * Stops the message-6 auto-scroll loop started when message 1 is handled.
     */
    public void removeSlide() {
        if (getHandler() != null)
            getHandler().removeMessages(6);
    }


    /**
     * 将年级数据设置到界面
     */
    private void allGradleByEdittionId(List<SyllabusTreeBean> list) {
        mView.setEdData(list);
    }

    /**
     * 处理年级的显示问题
     */
    public boolean dealEdShow() {
        // Only the first call with a known grade acts. With class_id "7", the title is set from
        // class_name, the view gets setDataId(7, 0), selectGlId becomes 7, and the method returns
        // true. Later calls return false.
        boolean isShow = false;
        if (selectGlId == 0) {
            // A class_id of "0" means the user has no grade yet, so nothing is shown.
            int glNameId = Integer.parseInt(userInfo.getClass_id());   //用户选择年级信息
            if (glNameId != 0) {
                glName = userInfo.getClass_name();
                mView.setRightTitle(glName);
                mView.setDataId(glNameId, 0);
                selectGlId = glNameId;
                isShow = true;
            }
        }
        return isShow;
    }


    /**
     * 切换用户年级的方法
     */
    public void sendSetEditionandcalss() {
        // Sends the current selectGlId as the new class_id. On code 200 the name is resolved
        // through the loaded grade tree and both fields are saved. Code 401 logs out, and other
        // codes show the server message.
        NetMessage message = new NetMessage(platform.getApiHost() + "/api/users/edite_login_user");
        try {
            message.append("field_name", "class_id");
            message.append("class_id", selectGlId);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("修改成功");
                            L.e("onSuccess", "修改成功");
                            // Resolves against treeBeanList, so an id missing from the tree saves
                            // and shows an empty name.
                            glName = replaceGlNameById(selectGlId);
                            mUserInfoDao.updateUserInfo("class_name", glName);
                            mUserInfoDao.updateUserInfo("class_id", selectGlId);
                            mView.setRightTitle(glName);
                            mView.setDataId(selectGlId, 0);
                            userInfo = mUserInfoDao.queryUserInfo();  //重新获取用户新年级的值
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前登录用户信息
     */
    public void sendLoginUserInfoMessage() {
        NetMessage message = null;
        try {
            // On code 200 the data object becomes userInfo and message 3 continues the startup
            // chain. Code 401 logs out; other codes only log the message.
            message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            message.append("identify", "1");
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
                            }.getType());
                            // Handing off through the handler makes the grade tree request and the
                            // view updates of message 3 run in handleMessage.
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
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取直播用户签名 UserSig
     */
    public void sendLiveUserSig() {
        // On code 200 the id, sign and room_id fields of data are stored in preferences under
        // userId, userSig and room_id, then message 2 is posted.
        sendMessage(platform.getApiHost() + "/api/opensign", null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        PreferencesUtils.putString(getContext(), "userId", jsonObject1.optString("id"));
                        PreferencesUtils.putString(getContext(), "userSig", jsonObject1.optString("sign"));
                        PreferencesUtils.putInt(getContext(), "room_id", jsonObject1.optInt("room_id"));
                        getHandler().sendEmptyMessage(2);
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
     * 轮播图banner
     */
    public void sendBannersMessage() {
        // Parses data.list into BannerBean objects and posts message 1 so that handleMessage
        // updates the view and starts auto-scroll.
        sendMessage(platform.getApiHost() + "/japi/index/banners", null, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "bannerList result :: " + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        bannerList = gson.fromJson(jsonArray.toString(), new TypeToken<List<BannerBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(1);
                        LogUtils.e(TAG, " bannerList ::: " + bannerList.size());
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {

            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Each successful reply replaces treeBeanList with the children of data and posts message 0 to
     * show it.
     */
    public void sendGradleMessage(final int type) {
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", null, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = null;
                try {
                    // Closing the dialog first means any reply, even one with an error code, ends
                    // the loading state.
                    dismissDialog();
                    jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("children");
                        Gson gson = new Gson();
                        treeBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SyllabusTreeBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A transport failure also closes the dialog and shows a failure toast, leaving
                // treeBeanList as it was.
                dismissDialog();
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {
            }
        });
    }
}

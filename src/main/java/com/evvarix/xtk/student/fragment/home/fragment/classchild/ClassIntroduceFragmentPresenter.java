/*
 * Loads a subject's catalogue and the paged course lists under one catalogue entry, showing a
 * loading dialog during each request and handing results to the view. onCreate must run first,
 * because it sets up the handler and the dialog that both request methods use. It also registers a
 * CourseTableView click listener that records the subject id and starts the catalogue request.
 * Course pages go through the handler as message 1, carrying the list and the refresh-or-append
 * type, and handleMessage forwards them to setCourseData; message 2 asks the view to step back.
 * pagenum is shared between refreshes and loads and decides which page is asked for next.
 */
package com.evvarix.xtk.student.fragment.home.fragment.classchild;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.CourseBean;
import com.evvarix.xtk.teacher.Bean.UnitBean;
import com.evvarix.xtk.teacher.course.CourseTableView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassIntroduceFragmentPresenter extends ControlPresenter<IClassIntroduceFragmentView> {
    private LoadingDataDialog mLoadingDialog;
    private List<CourseBean> courseList;
    private List<UnitBean> ubList;
    /**
     * Public so the view can compare a returned page's size with it to decide whether more pages
     * exist.
     */
    public int limit = 10;
    /**
     * 1-based page index; a refresh resets it and each load-more advances it before its request is
     * sent.
     */
    private int pagenum = 1;
    private int mSubjectId = 0;

    public ClassIntroduceFragmentPresenter(IClassIntroduceFragmentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler has to exist before any network callback posts to getHandler().
        initHandler();
        // The null check keeps a single dialog instance if onCreate runs again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        }
        // Registered through a static CourseTableView method rather than an instance; a click
        // stores the subject id and requests its catalogue.
        CourseTableView.setOnClickFragmentListener(new CourseTableView.OnClickFragmentListener() {
            @Override
            public void onClick(int position, int subjectId) {
                mSubjectId = subjectId;
                sendDirectoryMessage(String.valueOf(subjectId));
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // arg1 is the type given to sendCourseCataMessage: 0 for a refresh, otherwise a
                // load-more.
                mView.setCourseData((List<CourseBean>) msg.obj, msg.arg1);
                break;
            case 2:
                mView.setBack();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    //获取章节目录
    public void sendDirectoryMessage(String classId) {
        // An empty id or "0", which is also mSubjectId's starting value, means no subject is
        // chosen, so no request is made and no dialog appears.
        if (TextUtils.isEmpty(classId) || classId.equals("0"))
            return;
        mLoadingDialog.show();
        HashMap<String, String> body = new HashMap<>();
        body.put("edition_id", classId);
        sendMessage(platform.getApiHost() + "/api/subjectcatalogues", body, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    // Dismissed once the body parses and before the code branch, so every server
                    // code, 401 included, closes the dialog.
                    mLoadingDialog.dismiss();
                    if (jsonObject.optInt("code") == 200) {
                        // Expects the shape {"code":200,"data":{"list":[...]}}; Gson turns the
                        // list into UnitBean objects through a TypeToken that keeps the generic
                        // type.
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        ubList = gson.fromJson(list.toString(),
                                new TypeToken<List<UnitBean>>() {
                                }.getType());
                        LogUtils.e(TAG, " sendDirectoryMessage ubList ::: " + ubList.size());
                        // Message 0 carries no data; the units stay in ubList.
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        //登录失效
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON still closes the dialog and shows the failure
                    // toast.
                    mLoadingDialog.dismiss();
                    ToastLog("获取失败");
                }
            }

            @Override
            public void onFail(int code, String e) {
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    //获取课程,根据目录
    public void sendCourseCataMessage(int catId, final int type) {
        mLoadingDialog.show();
        // Example: after a refresh pagenum is 1, and two following load-more calls ask for pages 2
        // and 3.
        if (type == 0) {//刷新
            pagenum = 1;
        } else {//加载
            pagenum = pagenum + 1;
        }
        // For catId 42 on page 2 this gives "/42?limit=10&pagenum=2", which is passed to
        // sendCustomMessage along with the base address.
        String url = "/" + catId + "?limit=" + String.valueOf(limit) + "&pagenum=" + String.valueOf(pagenum);
        sendCustomMessage(platform.getApiHost() + "/api/course/cata_list", url, new OnNetResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    mLoadingDialog.dismiss();
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        courseList = gson.fromJson(list.toString(),
                                new TypeToken<List<CourseBean>>() {
                                }.getType());
                        LogUtils.e(TAG, " courseList ::: " + courseList.size());
                        // The page rides along as msg.obj and the type as msg.arg1 so the view
                        // knows whether to replace or append.
                        getHandler().sendMessage(getHandler().obtainMessage(1, type, 0, courseList));
                    } else if (jsonObject.optInt("code") == 401) {
                        //登录失效
                        exitLogin();
                    } else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                    ToastLog("获取失败");
                }
            }

            @Override
            public void onFail(int code, String e) {
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog during teardown so it is not left showing over a destroyed screen.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}

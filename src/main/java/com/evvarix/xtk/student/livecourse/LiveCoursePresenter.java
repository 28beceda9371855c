/*
 * Loads the paged live course list and passes each page to the view. onCreate shows a loading
 * dialog and asks for the first page. The view later calls sendLiveCourseListMessage with type 0
 * to refresh, or with any other value to load the next page. The network callback parses the JSON
 * reply into LiveCourseBean objects and posts them through the handler as message 0, with the type
 * in arg1. handleMessage then hands them to setLiveCourseData. livePage is the state shared across
 * requests: it resets to 1 or grows by one before each call.
 */
package com.evvarix.xtk.student.livecourse;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.LiveCourseBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCoursePresenter extends ControlPresenter<ILiveCourseView> {


    /**
     * Shown only in onCreate. The callback dismisses it on success, on a reply that is not JSON
     * and on failure, including for later pages when it is already hidden.
     */
    private LoadingDataDialog mLoadingDialog;
    /**
     * Page number of the latest request, starting at 1. It changes before each send, not after a
     * reply.
     */
    int livePage = 1;
    /**
     * Holds the last page parsed from a 200 reply; that same list object is posted to the handler.
     */
    private List<LiveCourseBean> liveCourseList;
    private int selectGlId;
    private int slectEdId;

    public LiveCoursePresenter(ILiveCourseView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("\u76f4\u64ad\u8bfe");
        // The handler must exist before the request below, because its callback posts to it.
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        sendLiveCourseListMessage(0);
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.arg1 carries the type and msg.obj the list of the response that sent this
                // message, both passed to obtainMessage.
                mView.setLiveCourseData((List<LiveCourseBean>) msg.obj, msg.arg1);
                break;

        }
    }


    /**
     * type 为 0 时从第一页刷新，否则加载下一页
     */
    public void sendLiveCourseListMessage(final int type) {
        // Example: after onCreate livePage is 1, two load-more calls send pages 2 and 3, and a
        // refresh sends page 1 again.
        if (type == 0) {
            livePage = 1;
        } else {
            livePage++;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(livePage));
        // The reply arrives in this callback. Every branch except the 401 one posts message 0, so
        // the view can end its refresh or load-more state.
        sendMessage(platform.getApiHost() + "/api/live/index", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.e(TAG, "onSuccess : " + obj);
                try {
                    JSONObject jsonObject = new JSONObject((String) obj);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        // The page's items sit under data.list in the reply.
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        liveCourseList = gson.fromJson(jsonArray.toString(), new TypeToken<List<LiveCourseBean>>() {
                        }.getType());
                        // arg1 carries the type, so the view can tell a refresh from a next-page
                        // load.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, liveCourseList));
                    }else if (jsonObject.optInt("code") == 401) {
                        // On 401, exitLogin runs and no message reaches the view.
                        exitLogin();
                    } else {
                        // Any other code posts null, which the view handles as an empty page.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                    }
                    // Runs for every response that parses as JSON, whatever its code. A body that
                    // is not JSON is dismissed below.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                    getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Network failures also post null so the view leaves its loading state.
                mLoadingDialog.dismiss();
                getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, null));
            }

            @Override
            public void sending(int allSize, int progress) {

            }
        });
    }


}

/*
 * Loads the syllabus tree a teacher picks a course outline from, and hands it to the view.
 * onCreate shows a loading dialog, sets up the handler and requests the tree. On code 200 the
 * callback parses the response's data.children array into treeBeanList and posts message 0, and
 * handleMessage then passes that list to the view. Code 401 calls exitLogin; any other code shows
 * a toast and exits. initHandler runs before the request because the callback posts through
 * getHandler().
 */
package com.evvarix.xtk.teacher.classoutline;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassOutLinePresenter extends ControlPresenter<IClassOutLineView> {

    /**
     * Written by the network callback and read in handleMessage; null until the first successful
     * response.
     */
    private List<SyllabusTreeBean> treeBeanList;
    private LoadingDataDialog mLoadingDialog;

    public ClassOutLinePresenter(IClassOutLineView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程大纲");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        initHandler();
        // Type 0 skips a second show() because the dialog was just shown above, and makes a
        // successful response post message 0.
        sendGradleMessage(0);
    }

    @Override
    public void exit() {
        super.exit();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setSyllabusTreesData(treeBeanList);
                break;

        }
    }

    public void sendGradleMessage(int type) {
        // A nonzero type shows the dialog again; on success it posts message 2, which
        // handleMessage in this class does not handle.
        if (type != 0) {
            mLoadingDialog.show();
        }
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", null, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    mLoadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("children");
                        Gson gson = new Gson();
                        // The TypeToken supplies the generic List<SyllabusTreeBean> type, which
                        // Gson cannot get from a class literal because of erasure.
                        treeBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SyllabusTreeBean>>(){}.getType());
                        mLoadingDialog.dismiss();
                        if (type == 0) {
                            getHandler().sendEmptyMessage(0);
                        } else {
                            getHandler().sendEmptyMessage(2);
                        }
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        // Any other code shows a toast, closes the screen and logs the server
                        // message.
                        exit();
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body only shows a toast; the dialog was already dismissed at the
                    // start of onSuccess.
                    ToastLog("获取失败，请重试");
                }

            }

            @Override
            public void onFail(int errorCode, String result) {
                // A network failure only hides the dialog, so the lists stay empty with no
                // message.
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

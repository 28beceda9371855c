/*
 * Loads a chapter tree from the syllabus API and hands it to the course view. onCreate sets the
 * title, creates the loading dialog and the handler, then requests the tree using the view's
 * subject id. On code 200 the "children" array inside "data" is parsed with Gson into
 * treeBeanList, and message 1 is posted so handleMessage passes the list to the view. Code 401
 * logs the user out, and any other code toasts and logs the server message. Each branch shown
 * dismisses the loading dialog.
 */
package com.evvarix.xtk.teacher.course;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseTablePresenter extends ControlPresenter<ICourseTableView> {

    /**
     * Assigned in the network callback before message 1 is posted, so handleMessage always reads
     * the freshly parsed list.
     */
    private List<SyllabusTreeBean> treeBeanList;
    private LoadingDataDialog mLoadingDialog;

    public CourseTablePresenter(ICourseTableView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程");

        // Created before sendGradleMessage runs, because that method shows the dialog straight
        // away.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);

        // The handler must exist before the request, since the success callback posts through
        // getHandler().
        initHandler();
        // The view's subject id is sent as the editionId request parameter.
        sendGradleMessage(mView.getSubjectId());
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 means the chapter list has been parsed and stored in treeBeanList.
            case 1:
                mView.setSyllabusTreesData(treeBeanList);
                break;
        }
    }

    @Override
    public void exit() {
        super.exit();
    }


    public void sendGradleMessage(int editionId) {

        mLoadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Integer-to-string conversion for the form map, e.g. 12 becomes "12".
        params.put("editionId", editionId + "");

        sendMessage(platform.getApiHost() + "/japi/syllabus/getChapterTree", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {

                        JSONObject jsonObjectNet = jsonObject.optJSONObject("data");
                        // The chapters are the children of the data object, not data itself.
                        JSONArray jsonArray = jsonObjectNet.optJSONArray("children");
                        Gson gson = new Gson();

                        // A TypeToken keeps the generic element type, so Gson builds
                        // SyllabusTreeBean items rather than plain maps.
                        treeBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SyllabusTreeBean>>() {
                        }.getType());
                        mLoadingDialog.dismiss();
                        // The view is updated through the handler rather than from inside the
                        // callback.
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {
                        mLoadingDialog.dismiss();
                        // Code 401 closes the dialog first, then ends the login session.
                        exitLogin();
                    } else {
                        mLoadingDialog.dismiss();
                        ToastLog(jsonObject.optString("message"));
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A transport failure only closes the dialog and shows no message.
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {
            }
        });
    }

}

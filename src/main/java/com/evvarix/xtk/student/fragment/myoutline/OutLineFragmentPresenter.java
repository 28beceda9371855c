/*
 * Loads the syllabus tree for the outline screen and hands it to the view. onCreate sets the
 * title, shows a loading dialog and requests the tree. The network callback parses data.children
 * into treeBeanList and posts message 1, and handleMessage then passes that list to
 * setSyllabusTreesData. Each handled outcome (success, 401, any other code, a parse error, a
 * network failure) dismisses the dialog.
 */
package com.evvarix.xtk.student.fragment.myoutline;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutLineFragmentPresenter extends ControlPresenter<IOutLineFragmentView> {
    /**
     * Written by the network callback and read in handleMessage; message 1 is sent only after this
     * field is assigned.
     */
    private List<SyllabusTreeBean> treeBeanList;
    private LoadingDataDialog mLoadingDialog;
    public OutLineFragmentPresenter(IOutLineFragmentView v) {
        super(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle(getContext().getResources().getString(R.string.myOutline));
        // Created before the first request because sendGradleMessage and its callbacks call show
        // and dismiss on it.
        mLoadingDialog=new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // The handler must exist before the request, because a successful reply posts through
        // getHandler().
        initHandler();
        // Type 0 here avoids a second show call, since the dialog was shown just above.
        sendGradleMessage(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                mView.setSyllabusTreesData(treeBeanList);
                break;
            default:
                break;
        }
    }

    /**
     * 获取大纲-年级-学科
     * @param type 为 0 时不再显示加载框
     */
    public void sendGradleMessage(int type) {
        if(type!=0){
            mLoadingDialog.show();
        }
        sendMessage(platform.getApiHost() + "/japi/syllabus/getTree", null, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    // Only code 200 parses data; 401 logs the user out, and any other code shows
                    // the server's message as a toast.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObjectData= jsonObject.optJSONObject("data");
                        JSONArray jsonArray=jsonObjectData.optJSONArray("children");
                        Gson gson = new Gson();
                         treeBeanList = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<SyllabusTreeBean>>() {
                                }.getType());
                        mLoadingDialog.dismiss();
                        getHandler().sendEmptyMessage(1);
                    }else if (jsonObject.optInt("code") == 401) {
                        mLoadingDialog.dismiss();
                        // 用户未登录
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
                // A network failure only closes the dialog, and the view keeps whatever tree it
                // already had.
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}

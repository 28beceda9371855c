/*
 * Loads, caches and deletes a teacher's honor entries for IHonorView. onCreate sets the title,
 * prepares the handler and a loading dialog, then requests the list. A code-200 reply is parsed
 * with Gson into honorBeanList and message 0 is posted; its handler pushes the list to the view
 * and remembers the first entry's description. delHonor posts a delete for the id at a list
 * position and, on success, removes that position locally and posts the same message. A 401 code
 * logs the user out, and onExit returns the remembered description with result code 12.
 */
package com.evvarix.xtk.teacher.honor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.HonorBean;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HonorPresenter extends ControlPresenter<IHonorView> {

    private LoadingDataDialog mLoadingDialog;
    /**
     * Last list parsed from the server. The view receives this same object, so view positions
     * index into it, and a removal in delHonor changes what the view holds.
     */
    private List<HonorBean> honorBeanList;
    /**
     * Description of the first honor, returned on exit. It stays null until a non-empty list
     * arrives, and an empty list keeps the previous value.
     */
    private String honorName;

    public HonorPresenter(IHonorView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("荣誉");
        // The handler must exist before sendHonorMessage, whose callback posts to it.
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        sendHonorMessage();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                // Message 0 is the only one handled. Posting it moves rendering out of the network
                // callback onto the handler's thread.
                mView.setHonorData(honorBeanList);
                if(honorBeanList!=null&&honorBeanList.size()!=0){
                    honorName = honorBeanList.get(0).getDesc();
                }
                break;
        }
    }

    public void onExit() {
        // Packs honorName under "data" with result code 12 before exiting so the caller receives
        // it; the value may be null.
        Intent intent = new Intent(getContext(), SettingView.class);
        Bundle bundle = new Bundle();
        bundle.putString("honorName",honorName);
        intent.putExtra("data", bundle);
        setResult(intent, 12);
        exit();
    }

    @Override
    public void exit() {
        super.exit();
    }

    @Override
    public boolean onBackPressed() {
        onExit();
        return false;
    }


    public void sendHonorMessage() {
        // Reuses the dialog from onCreate and shows it only when it is hidden, so reloads after an
        // edit also show progress.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        sendMessage(platform.getApiHost() + "/api/teacher_honor", null, "1", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendCourseRecommendMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 replaces the list and triggers a redraw. A 401 logs out, and
                    // any other code just closes the dialog, leaving the old list in place.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        honorBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<HonorBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    }else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    }
                    // The dialog is dismissed on every parsed reply, on JSON errors and on network
                    // failures.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                LogUtils.e(TAG, "onFail : errorCode " + errorCode + " result" + result);
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    public void delHonor(final int position) {
        // The position must be a valid index into honorBeanList, the list the view is showing.
        int id = honorBeanList.get(position).getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id",String.valueOf(id));
        sendMessage(platform.getApiHost() + "/api/teacher/honor/del", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if(jsonObject.optInt("code")==200){
                        ToastLog("删除成功");
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                        // Removes the same position locally instead of reloading. Message 0 then
                        // re-renders the list and recomputes honorName from the new first item.
                        honorBeanList.remove(position);
                        getHandler().sendEmptyMessage(0);
                    }else if(jsonObject.optInt("code")==401){
                        exitLogin();
                    }else{
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures on delete are silent: no toast is shown and the list is unchanged.
            @Override
            public void onFail(int errorCode, String result) {

            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }
}

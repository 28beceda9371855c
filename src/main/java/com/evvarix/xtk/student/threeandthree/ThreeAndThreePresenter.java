/*
 * Drives the 3+3 screen. On creation it fetches the activity status from the API, parses the data
 * object into a ThreeAndThreeBean, and passes it to the view through handler message 1211. Network
 * callbacks post message codes (1211 after a status parse, 0 after an answer upload), and
 * handleMessage turns those into view updates, pay-state calls or dialog dismissal. Uploads run in
 * two stages: sendUploadCourseware sends the local file, and sendAnswerUpload then posts the
 * server path that the first stage returned. A loading dialog opens at the start of each request
 * and closes on failure, on 401 before exitLogin, or when the flow ends.
 */
package com.evvarix.xtk.student.threeandthree;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.PayPresenter;
import com.evvarix.xtk.student.bean.ThreeAndThreeBean;
import com.evvarix.xtk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeAndThreePresenter extends PayPresenter<IThreeAndThreeView> {

    /**
     * Holds the bean from the last status response with code 200. It stays null until then and is
     * read by the 1211 branch of handleMessage.
     */
    private ThreeAndThreeBean thAndthList;

    public ThreeAndThreePresenter(IThreeAndThreeView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("3+3学习规划");
        // The dialog opened here is closed inside the status callback, whatever response comes
        // back.
        showLoadingDialog();
        send3And3Status();
    }

    @Override
    protected void handleMessage(Message msg) {
        // The base PayPresenter gets every message before this switch runs.
        super.handleMessage(msg);
        switch (msg.what) {
            // 0 follows a stored answer card: the upload is over.
            case 0:
                dimissDialog();
                break;
            // Message 1210 re-runs the status request, so whatever posts it starts another fetch
            // that ends in 1211 again.
            case 1210:
                send3And3Status();
                break;
            case 1211:
                // While the pay status is being polled, any status other than 1 counts as paid:
                // the base class finishes the payment, the application is flagged to refresh user
                // info, and the list is shown. Status 1 hands control to payLoop instead, and the
                // view is not updated. For example, status 2 shows the list, while status 1 keeps
                // polling.
                if(isNeedPollingPayStatus && thAndthList != null){
                    if(thAndthList.getStatus() != 1){
                        super.paySuccess();
                        XtlApplication.from().setIsRefreshUserInfo(true);
                        mView.setThreeAndThreeList(thAndthList);
                    }else{
                        super.payLoop();
                    }
                }else {
                    // Outside polling, or when no bean has been parsed yet, the stored field goes
                    // to the view as it is, which can be null.
                    mView.setThreeAndThreeList(thAndthList);
                }
                break;
        }
    }

    /**
     * Fetches the activity status. Only code 200 replaces thAndthList, 401 logs the user out, and
     * any other code only closes the dialog.
     */
    public void send3And3Status(){
        sendMessage(platform.getApiHost() + "/api/activity/33/status", null, "1", new ControlPresenter.OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(((String) result));
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // This runs before the code check, so every parsable response closes the
                    // loading dialog.
                    dimissDialog();
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // The data object is deserialized into the shared field, then 1211 is
                        // posted so the view update runs in handleMessage.
                        thAndthList = gson.fromJson(jsonObject1.toString(), new TypeToken<ThreeAndThreeBean>() {
                        }.getType());
                        getHandler().sendEmptyMessage(1211);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    dimissDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // Transport failures are only logged, and the view keeps its previous list.
                dimissDialog();
                LogUtils.e(TAG, " errorCode : " + errorCode + " result : " + result);
            }

            @Override
            public void sending(int loaded, int total) {

            }
        });
    }

    /**
     * First upload stage: sends the file at filePtah together with its type. A 200 reply carries
     * the stored file's path in data, which goes to sendAnswerUpload while the dialog stays open.
     * Other codes and parse errors close the dialog and show a toast.
     */
    public void sendUploadCourseware(String filePtah, int type){
        showLoadingDialog();
        FileMessage fileMessage = new FileMessage
                (platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type", type);
            sendPostMessage(fileMessage, true, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject  = null;
                    try {
                        jsonObject = new JSONObject((String)result );
                        if(jsonObject.optInt("code") == 200){
                            String filePath = jsonObject.optString("data");
                            sendAnswerUpload(filePath);
                        }else if(jsonObject.optInt("code") == 401){
                            dimissDialog();
                            exitLogin();
                        }else{
                            dimissDialog();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        dimissDialog();
                        ToastLog("上传图片失败，请重试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("上传图片失败，请重试");
                    dimissDialog();
                }

                @Override
                public void sending(int loaded, int total) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second stage: posts the server path from the first stage, under the key file, to the same
     * endpoint. The server's message is shown as a toast for every parsable reply. On 200 the
     * dialog stays open until handler message 0 closes it 500 ms later.
     */
    public void sendAnswerUpload(String filePath) {
        showLoadingDialog();
        NetMessage fileMessage = new NetMessage
                (platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.append("file", filePath);
            sendPostMessage(fileMessage, true, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject  = null;
                    try {
                        jsonObject = new JSONObject((String)result );
                        ToastLog(jsonObject.optString("message"));
                        if(jsonObject.optInt("code") == 200){
                            getHandler().sendEmptyMessageDelayed(0, 500);
                        }else if(jsonObject.optInt("code") == 401){
                            dimissDialog();
                            exitLogin();
                        }else{
                            dimissDialog();
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        dimissDialog();
                        ToastLog("上传图片失败，请重试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    // A network failure closes the dialog and shows the fixed retry toast.
                    dimissDialog();
                    LogUtils.e(TAG, "errorCode : " + errorCode + " result " + result);
                    ToastLog("上传图片失败，请重试");
                }

                @Override
                public void sending(int loaded, int total) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

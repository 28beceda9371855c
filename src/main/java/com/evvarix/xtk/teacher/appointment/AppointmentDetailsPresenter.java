/*
 * Presenter for an appointment details screen that loads an arrangement's courseware list, uploads
 * ppt/pptx courseware, deletes courseware and gets a sign for entering a live room. Each request
 * callback parses a JSON reply: code 200 is success, 401 calls exitLogin(), and anything else
 * shows a toast. Results reach the view through handler messages: 0 hands over the parsed list and
 * 1 opens the room screen. The fields arrange_id, roomId, status and courseware are written by
 * request methods and read later by handleMessage or sendDelWare, so sendArro or sendAppUserSig
 * must run before those readers. onCreate must run first, because it creates the loading dialog
 * that every other method shows or dismisses without a null check.
 */
package com.evvarix.xtk.teacher.appointment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.library.net.FileMessage;
import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDetailsPresenter extends ControlPresenter<IAppointmentDetailsView> {
    /**
     * Written by the sendArro success callback and read in handleMessage case 0; message 0 carries
     * no payload, so this field is the only hand-off of the list.
     */
    List<CourseWareBean> courseware;
    /**
     * Created once in onCreate, then shown and dismissed by the request methods and their
     * callbacks.
     */
    private LoadingDataDialog mLoadingDialog;

    /**
     * Stored as a string by sendArro and sendAppUserSig. sendDelWare parses it back with
     * Integer.parseInt, so one of those two must have run first.
     */
    private String arrange_id;//课程ID
    private String image;//图片


    /**
     * Set by sendAppUserSig and forwarded to the room screen in handleMessage case 1.
     */
    private int roomId,status;


    public AppointmentDetailsPresenter(IAppointmentDetailsView mView) {
        super(mView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check makes a repeated onCreate reuse the existing dialog instead of building a
        // second one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDataDialog(getContext(), 1);
        }
        // Shown at once and left up until a sendArro callback dismisses it.
        mLoadingDialog.show();

        initHandler();
    }


    /**
     * 响应消息
     *
     * @param msg msg
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Case 0 pushes the list from sendArro to the view. Case 1 opens RoomClssView with the
        // values saved by sendAppUserSig.
        switch (msg.what){
            case 0:
                mView.setCourseware(courseware);
                break;
            case 1:
                Intent intent = new Intent(getContext(), RoomClssView.class);
                Bundle bundle = new Bundle();
                bundle.putString("arrange_id",arrange_id);
                bundle.putInt("roomId",roomId);
                bundle.putInt("status",status);
                // The teacher uid comes from the preferences key "uid"; it is not saved anywhere
                // in this presenter.
                bundle.putInt("teacherUid", PreferencesUtils.getInt(getContext(),"uid"));
                // All values travel in one nested Bundle under the extra key "data", so the room
                // screen must read that bundle rather than top-level extras.
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
                break;

        }
    }

    /**
     * Saves the id for sendDelWare, then requests the courseware list. Upload and delete also call
     * this after they succeed, to refresh the list.
     */
    public void sendArro(int arrange_id) {
        this.arrange_id = String.valueOf(arrange_id);
        HashMap<String, String> param = new HashMap<>();
        param.put("arrange_id", String.valueOf(arrange_id));
        sendMessage(platform.getApiHost() + "/api/arrange/courseware/list", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // optInt returns 0 when "code" is missing, so such a reply falls to the last
                    // branch, which shows a toast and calls exit().
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                         // The TypeToken keeps the generic element type, so Gson builds
                         // CourseWareBean objects rather than plain maps.
                         courseware = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseWareBean>>() {
                        }.getType());
                        // The list is handed over through handler message 0 instead of calling the
                        // view directly from this callback.
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                    // Reached after each status branch; the catch below dismisses the dialog
                    // separately when parsing fails.
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onFail(int errorCode, String result) {
                // A network failure only logs and dismisses the dialog, so the view keeps whatever
                // list it showed before.
                LogUtils.e(TAG, "errorCode " + errorCode);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Saves the ids for handleMessage case 1, then asks the server for a sign for the arrangement.
     * On success it stores the returned id and sign, then opens the room.
     */
    public void sendAppUserSig(int arrange_id,int roomId,int status) {

        mLoadingDialog.show();
        this.arrange_id=String.valueOf(arrange_id);
        this.roomId = roomId;
        this.status = status;

        mLoadingDialog.show();

        HashMap<String, String> param = new HashMap<>();
        param.put("arrange_id", String.valueOf(arrange_id));
        sendMessage(platform.getApiHost() + "/api/arrange/opensign", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                // Dismissed before parsing, so the dialog closes on any server reply, including
                // ones that fail to parse.
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        // The returned id and sign are saved under "userId" and "userSig". Both
                        // writes happen before message 1, so they are in place when the room
                        // screen starts.
                        PreferencesUtils.putString(getContext(),"userId",jsonObject1.optString("id"));
                        PreferencesUtils.putString(getContext(),"userSig",jsonObject1.optString("sign"));
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                LogUtils.e(TAG, "onFail : " + result);
                ToastLog("进入失败，请重试");
            }
        });

    }

    /**
     * First step of a two-step upload: the file goes up as multipart with its type, and the
     * reply's "data" is a server path. That path is passed to sendUploadCoursewareArrange, which
     * links it to the arrangement and then calls sendArro.
     */
    public void sendUploadCourseware(String filePtah, int type,String title,int arrange_id){
        mLoadingDialog.show();
        FileMessage fileMessage = new FileMessage(platform.getApiHost() + "/japi/index/jupload");
        try {
            fileMessage.addFile(filePtah);
            fileMessage.append("type", type);
            sendPostMessage(fileMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String filePath = jsonObject.optString("data");
                            // The dialog stays up here. It is dismissed later by the next step on
                            // error, or by sendArro's callback after the refresh.
                            sendUploadCoursewareArrange(filePath,title,arrange_id);
                        }else if (jsonObject.optInt("code") == 401) {
                            mLoadingDialog.dismiss();
                            exitLogin();
                        }else {
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG," message fail"+jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                        ToastLog("上传图片失败，请重试");
                    }
                }

                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("上传图片失败，请重试");
                    mLoadingDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second upload step: posts the server path, title and arrangement id as fields to the same
     * jupload URL.
     */
    public void sendUploadCoursewareArrange(String filePtah,String title,int arrange_id){
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/jupload");
        LogUtils.e(TAG," filePtah : "+filePtah);
        try {
            netMessage.append("file", filePtah);
            netMessage.append("title",title);
            netMessage.append("arrange_id",arrange_id);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        if (jsonObject.optInt("code") == 200) {
                            String data = jsonObject.optString("data");
                            // On success the list is reloaded with the same arrangement id, and
                            // sendArro's callback then dismisses the dialog.
                            sendArro(arrange_id);
                        }else if (jsonObject.optInt("code") == 401) {
                            mLoadingDialog.dismiss();
                            exitLogin();
                        }else {
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG," message fail"+jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("上传课件失败，请重试");
                    mLoadingDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one courseware item by id, then reloads the list for the arrangement saved earlier.
     */
    public void sendDelWare(String courseware_id){
        HashMap<String, String> param = new HashMap<>();
        param.put("courseware_id", courseware_id);
        sendMessage(platform.getApiHost() + "/api/course/delware", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    if (jsonObject.optInt("code") == 200) {
                        // The saved string id is turned back into an int for sendArro.
                        sendArro(Integer.parseInt(arrange_id));
                    }else if (jsonObject.optInt("code") == 401) {
                        mLoadingDialog.dismiss();
                        exitLogin();
                    }else {
                        ToastLog("删除课件失败，请重试");
                        mLoadingDialog.dismiss();
                        ToastLog(jsonObject.optString("message"));
                        LogUtils.e(TAG," message fail"+jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("删除课件失败，请重试");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 上传课件
     */
    public void uploadFile() {
        // Opens the system picker for any openable file, with no MIME filter; the type check is
        // done on the path afterwards in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other request code, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // 获取用户选择文件的URI
                Uri uri = data.getData();
                // 通过ContentProvider查询文件路径
                String path = FileUtilcll.getPath(getContext(), uri);
                LogUtils.e(TAG," path ::: "+path);
                // If the path cannot be resolved, the same format message is shown as for a wrong
                // extension.
                if (TextUtils.isEmpty(path)) {
                    ToastMsgUtil.ToastMsg(getContext(),"课件只能上传ppt/pptx格式");
                }else{
                    try {
                        long size = FileUtil.getFileSize(new File(path));
                        // The limit is in megabytes. For example, a max size of 20 gives 20 × 1024
                        // × 1024 = 20,971,520 bytes, and a larger file is refused.
                        if (size > platform.getPptMaxsize() * 1024 * 1024) {
                            ToastMsgUtil.ToastMsg(getContext(),"课件大小做限制" + platform.getPptMaxsize() + "M");
                            return;
                        }
                    } catch (Exception e) {
                        ToastMsgUtil.ToastMsg(getContext(),"课件有问题，请重新上传");
                        return;
                    }
                    // The extension test is case-sensitive, so a path ending in ".PPT" is
                    // rejected.
                    if (path.endsWith("ppt") || path.endsWith("pptx")) {
                        // The title is the last path segment. For example,
                        // "/sdcard/Download/lesson1.pptx" gives "lesson1.pptx". It is sent with
                        // type 1 and the view's arrangement id.
                        String[] arr = path.split("/");
                        sendUploadCourseware(path,1,arr[arr.length-1],mView.getArrangeId());

                    }else{
                        ToastMsgUtil.ToastMsg(getContext(),"课件只能上传ppt/pptx格式");
                    }
                }
            }
        }
    }


}

/*
 * Loads a courseware list for the view, downloads a chosen file and hands it to the board
 * listener, and uploads new courseware picked from storage. Network callbacks never touch the view
 * directly. They post handler messages: 0 refreshes the list, 1 adds a downloaded local file, 2
 * unchecks the selected item after a failed download, and 3 downloads a freshly uploaded file.
 * courseWareList, pptLocalPath and index are shared between these callbacks and the public entry
 * points. pptLocalPath and index let a repeated tap on the same item re-add the file without
 * downloading it again. onCreate must run first, because it sets up the handler, reads the ids and
 * creates the loading dialog.
 */
package com.evvarix.xtk.live.roomclass.Fragment.coudow;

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
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.core.IBoardMoreListener;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouDowFragmentPresenter extends ControlPresenter<ICouDowFragment> {


    /**
     * The list most recently parsed from either list query. It is read on the handler for view
     * refreshes and for clearing a checked item.
     */
    private List<CourseWareBean> courseWareList;
    int cid;
    private int arrangeId;
    private WeakReference<IBoardMoreListener> mMoreListener;
    private LoadingDialog mLoadingDialog;
    /**
     * Position of the previous teacher selection. It starts at 0, so a first tap on position 0
     * counts as a repeat selection.
     */
    private int index;
    private int oldPercent;
    private boolean isAddFileFail = false;
    /**
     * Local path of the last downloaded file. Message 1 sets it; a successful board add, or
     * choosing a different item, clears it.
     */
    String pptLocalPath;

    public CouDowFragmentPresenter(ICouDowFragment mView, WeakReference<IBoardMoreListener> mMoreListener) {
        super(mView);
        this.mMoreListener = mMoreListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the requests, because every callback posts to getHandler().
        initHandler();
        cid = mView.getCid();
        arrangeId = mView.getArrangeId();

        // The course id wins when both ids are set. When both are -1, no request is sent and
        // courseWareList stays null.
        if (cid != -1) {
            sendCourseWareMessage();
        } else if (arrangeId != -1) {
            sendArro(arrangeId);
        }
        // The dialog exists only after this point; toDealSlectCourse and the network callbacks use
        // it.
        mLoadingDialog = new LoadingDialog(getContext(), 0);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setCourseWareData(courseWareList);
                break;
            case 1:
                pptLocalPath = (String) msg.obj;
                addFile(pptLocalPath);
                break;
            case 2:
                // Clears only the first checked item, then reuses message 0 to redraw the list.
                if (courseWareList != null) {
                    for (int i = 0; i < courseWareList.size(); i++) {
                        if (courseWareList.get(i).isCheck()) {
                            courseWareList.get(i).setCheck(false);
                            break;
                        }
                    }
                    getHandler().sendEmptyMessage(0);
                }
                break;
            case 3:
                toDealSlectCourse((String) msg.obj);
                break;
        }
    }

    /**
     * On code 200 the data array is parsed into beans and posted as message 0. Code 401 logs out,
     * and any other code is ignored.
     */
    public void sendCourseWareMessage() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("course_id", String.valueOf(mView.getCid()));
        sendMessage(platform.getApiHost() + "/api/course/warelist/single", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    // The result is cast to String, and a JSON parse error is only printed.
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        courseWareList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseWareBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Example: index is 0 and pptLocalPath is empty. A tap on position 0 shows the dialog and
     * downloads. A tap on position 2 clears pptLocalPath, downloads, and sets index to 2. A second
     * tap on 2 before the board confirms the add reuses pptLocalPath. After the confirmation,
     * pptLocalPath is empty, so the item downloads again.
     */
    public void toDealSlectCourse(String path, int postion) {
        if (index == postion) {
            if (TextUtils.isEmpty(pptLocalPath)) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.setTextMsg("正在加载中");
                    mLoadingDialog.show();
                    sendDowCourse(path);
                }
            } else {
                mLoadingDialog.setTextMsg("正在加载中");
                addFile(pptLocalPath);
            }
        } else {
            pptLocalPath = "";
            if (mLoadingDialog != null) {
                mLoadingDialog.setTextMsg("正在加载中");
            }
            sendDowCourse(path);
        }
        index = postion;
    }

    /**
     * Used for message 3 with a server path from an upload. It always downloads and leaves index
     * unchanged.
     */
    public void toDealSlectCourse(String path) {
        pptLocalPath = "";
        if (mLoadingDialog != null) {
            mLoadingDialog.setTextMsg("正在加载中");
        }
        sendDowCourse(path);
    }

    /**
     * Files are saved under LIVE_COURSE_PATH. On success the result is the local path, passed on
     * as message 1. On failure, message 2 unchecks the item and the dialog is dismissed.
     */
    public void sendDowCourse(String path) {
        sendDownFile(path, XtkConstants.LIVE_COURSE_PATH, new OnNetResultCallback() {
            @Override
            public void onSuccess(final Object result) {
                LogUtils.e(TAG, "onSuccess == result::  " + result);
                getHandler().sendMessage(getHandler().obtainMessage(1, result));
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "onFail == errorCode  " + errorCode + " result : " + result);
                ToastLog("加载课件失败");
                getHandler().sendEmptyMessage(2);
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }

        });
    }

    /**
     * An empty path does nothing. If the weak listener has been collected, the file is never
     * added.
     */
    public void addFile(final String docPath) {
        if (!TextUtils.isEmpty(docPath)) {
            isAddFileFail = false;
            LogUtils.e(TAG, "addFile->path:" + docPath);
            IBoardMoreListener listener = mMoreListener.get();
            if (listener != null) {
                listener.onAddFile(docPath, new IBoardMoreListener.IWbProgressCallBack() {

                    // Clearing pptLocalPath here means the next tap on the same item downloads it
                    // again.
                    @Override
                    public void onTEBAddFile(String fileId) {
                        LogUtils.e(TAG, "addFile->onSuccess:" + fileId);
                        ToastLog("加载课件成功");
                        oldPercent = 0;
                        pptLocalPath = "";
                        isAddFileFail = false;
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Parsing follows the course-id query, except that codes other than 200 and 401 show a toast
     * and call exit(). The dialog is dismissed after any response that parses.
     */
    public void sendArro(int arrangeId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("arrange_id", String.valueOf(arrangeId));
        sendMessage(platform.getApiHost() + "/api/arrange/courseware/list", params, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        courseWareList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseWareBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        ToastLog("获取失败，请重试");
                        exit();
                    }
                    mLoadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                LogUtils.e(TAG, "errorCode " + errorCode);
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Student path: it only posts the courseware id and reports the server code through a toast,
     * with no local download.
     */
    public void sendDowCoureseSc(int courseware_id) {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/download");
        try {
            netMessage.append("courseware_id", courseware_id);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess live result :: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("下载成功，请在我的下载中查看");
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
                public void onFail(int errorCode, String result) {
                    ToastLog("下载失败");
                }

                @Override
                public void sending(int total, int current) {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The picker accepts any type, so the size and extension checks happen in onActivityResult.
     */
    public  void uploadFile() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, CouDowFragment.REQUEST_UPLOAD_PPT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CouDowFragment.REQUEST_UPLOAD_PPT:
                    Uri uri = data.getData();
                    // A URI that cannot be resolved to a file path gets the same wrong-format
                    // toast.
                    String path = FileUtilcll.getPath(getContext(), uri);
                    LogUtils.e(TAG, " path ::: " + path);
                    if (TextUtils.isEmpty(path)) {
                        ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
                        return;
                    }
                    File file = new File(path);
                    try {
                        long fileSize = FileUtil.getFileSize(file);
                        // The limit is in megabytes, so a value of 20 allows up to 20 × 1024 ×
                        // 1024 = 20971520 bytes.
                        if (fileSize > platform.getPptMaxsize() * 1024 * 1024) {
                            ToastMsgUtil.ToastMsg(getContext(), "课件大小做限制" + platform.getPptMaxsize() + "M");
                            return;
                        }
                    } catch (Exception e) {
                        ToastMsgUtil.ToastMsg(getContext(), "课件有问题，请重新上传");
                        return;
                    }

                    // Only paths whose text ends in ppt or pptx go on to the upload. Everything
                    // else gets the format toast.
                    if (path.endsWith("ppt") || path.endsWith("pptx")) {
                        String[] split = path.split("/");
                        CoursewareUploadBean cou = new CoursewareUploadBean();
                        cou.setPath(path);
                        cou.setName(split[split.length - 1]);

                        //上传课件到服务器
                        sendUploadCourseware(path, 3);

                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "课件只能上传ppt/pptx格式");
                    }
                    break;
            }
        }
    }

    /**
     * For type 3, a successful upload returns a server path in data. Message 3 then downloads it
     * and adds it to the board, so upload ends on the same board path as a tap.
     */
    public void sendUploadCourseware(String filePtah, final int type) {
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
                            getHandler().sendMessage(getHandler().obtainMessage(3, filePath));
                        } else if (jsonObject.optInt("code") == 401) {
                            mLoadingDialog.dismiss();
                            exitLogin();
                        } else {
                            // Only the toast wording depends on type. Both branches dismiss the
                            // dialog and then show the server message.
                            if (type == 3) {
                                ToastLog("上传课件失败，请重试");

                            } else {
                                ToastLog("上传图片失败，请重试");
                            }
                            mLoadingDialog.dismiss();
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    if (type == 3) {
                        ToastLog("上传课件失败，请重试");
                    } else {
                        ToastLog("上传图片失败，请重试");
                    }

                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(final int total, final int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

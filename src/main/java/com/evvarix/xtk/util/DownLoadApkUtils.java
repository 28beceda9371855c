/*
 * Gets an APK for a given version onto disk with an expected MD5 digest and launches the system
 * installer on it. downLoadApk first hashes any file already saved under the versioned name and
 * installs it if the digest matches. Otherwise it downloads through NetClient into the same place,
 * re-hashes the file, and installs only on a match. Outcomes are posted as Messages to mHandler,
 * which toasts their text and tells the listener about download errors and about a launched
 * installer; the loading dialog is shown on entry and dismissed on every branch.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.belvelio.library.net.NetClient;
import com.belvelio.library.net.utils.NetUtil;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.io.File;

import okhttp3.Request;

public class DownLoadApkUtils {

    /**
     * 成功下载
     */
    private static final int WHAT_TOAST_MAG_DOWNLOAD_SUCCESS = 0;
    /**
     * 下载失败
     */
    private static final int WHAT_TOAST_MAG_DOWNLOAD_ERROR = 1;
    /**
     * 安装成功
     */
    private static final int WHAT_TOAST_MAG_UPDATE_SUCCESS = 2;
    /**
     * 安装失败
     */
    private static final int WHAT_TOAST_MAG_UPDATE_ERROR = 3;
    private Context mContext;
    private LoadingDataDialog mLoadingDialog;

    /**
     * May be null; mHandler checks it before each callback.
     */
    private IDownLoadListener mLoadListener;


    public DownLoadApkUtils(Context context, LoadingDataDialog dialog, IDownLoadListener listener) {
        this.mContext = context;
        mLoadingDialog = dialog;
        mLoadListener = listener;
    }

    /**
     * 通过网络下载APk
     *
     * @param downLoadUrl 下载的地址
     * @param appVersion  apk的版本号，用于拼接保存的名字
     */
    public void downLoadApk(String downLoadUrl, String appFileMd5,String appVersion) {

        mLoadingDialog.show();

        String savePath = XtkConstants.LIVE_COURSE_PATH;
        // Example: app name "X" and appVersion "2.1" give "X_2.1.apk". The download is saved under
        // the same name, so a verified file from an earlier call is found here and reused.
        String apkNameWithVersion = mContext.getString(R.string.app_name)  +"_"+ appVersion+".apk";

        String apkFilePath = savePath + File.separator + apkNameWithVersion;
        String fmd5 = MD5Parse.md5sum(apkFilePath);

        Log.d("danke", "path: " + apkFilePath);

        Log.d("danke", "md5--1---: " + fmd5);

        // The match is exact and case-sensitive, so appFileMd5 must use the same hex letter case
        // that MD5Parse.md5sum returns. A null local digest or a null appFileMd5 always leads to a
        // fresh download.
        if (null != fmd5 && fmd5.equals(appFileMd5)) {
            LogUtils.e("danke", "已经存在apk");
            mLoadingDialog.dismiss();
            installApk(mContext, apkFilePath);
        } else {
            // Without a network connection no request is made, and a download error is posted,
            // which ends in onFinish(false).
            if (NetUtil.checkNet(mContext)) {
                NetClient.getInstance(mContext).downloadFile(downLoadUrl, XtkConstants.LIVE_COURSE_PATH, apkNameWithVersion, new NetClient.DownloadListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("danke", "onSuccess == result::  " + result);
                        mLoadingDialog.dismiss();

                        // result is used as the saved file's path; the file is hashed again so
                        // that a download whose digest differs is never installed.
                        String md5 = MD5Parse.md5sum(result);
                        Log.d("danke", "md5--2---: " + md5);
                        if (null != md5 && md5.equals(appFileMd5)) {
                            Log.d("danke", "下载成功");
                            // This message only shows a toast; the listener is told through the
                            // install message that installApk posts afterwards.
                            Message message = Message.obtain();
                            message.what = WHAT_TOAST_MAG_DOWNLOAD_SUCCESS;
                            message.obj = "下载成功";
                            mHandler.sendMessage(message);
                            // 开始安装
                            installApk(mContext, result);
                        } else {
                            Log.d("danke", "下载失败");
                            Message message = Message.obtain();
                            message.what = WHAT_TOAST_MAG_DOWNLOAD_ERROR;
                            message.obj = "下载失败：md5校验失败";
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception ex) {
                        // Network failures take the same error path as a digest mismatch, with the
                        // exception text appended to the toast.
                        ex.printStackTrace();
                        Log.d("danke", "下载失败");
                        Message message = Message.obtain();
                        message.what = WHAT_TOAST_MAG_DOWNLOAD_ERROR;
                        message.obj = "下载失败：" + ex.toString();
                        mHandler.sendMessage(message);
                        mLoadingDialog.dismiss();
                    }
                });
            } else {
                mLoadingDialog.dismiss();
                Message message = Message.obtain();
                message.what = WHAT_TOAST_MAG_DOWNLOAD_ERROR;
                message.obj = "下载失败";
                mHandler.sendMessage(message);
            }
        }
    }

    public interface IDownLoadListener {
        void onFinish(boolean isSuccess);
    }


    /**
     * Built by a field initializer with the no-argument Handler constructor, so it binds to the
     * Looper of the thread that constructs this object; construct it on a Looper thread such as
     * the main thread. Every message posted here carries a String in obj, which the toast cast
     * relies on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastMsgUtil.ToastMsg(mContext, (String) msg.obj);
            switch (msg.what) {
                case WHAT_TOAST_MAG_DOWNLOAD_ERROR:
                    if (mLoadListener != null) {
                        mLoadListener.onFinish(false);
                    }
                    break;
                // Posted right after the installer activity starts, so onFinish(true) means the
                // installer was launched, not that installation finished.
                case WHAT_TOAST_MAG_UPDATE_SUCCESS:
                    if (mLoadListener != null) {
                        mLoadListener.onFinish(true);
                    }
                    break;
                // Install errors only toast; the listener gets no callback for them.
                case WHAT_TOAST_MAG_UPDATE_ERROR:
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 安装apk
     */
    private boolean installApk(Context context, String filepath) {
        // Returns true only when the installer intent was started, and downLoadApk ignores the
        // value. An empty path or a missing file returns false without posting any message, so the
        // listener is never called.
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(filepath)) {
                File apkfile = new File(filepath);
                if (apkfile.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Lets startActivity run from a non-Activity context such as the application
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        // From Android N on, the data is a FileProvider content URI, which the
                        // installer can only read with this grant.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(getPathUri(context, filepath), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    Message message = Message.obtain();
                    message.what = WHAT_TOAST_MAG_UPDATE_SUCCESS;
                    message.obj = "安装成功";
                    mHandler.sendMessage(message);
                    Log.d("danke", "安装成功");
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.d("danke", "安装失败");
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = WHAT_TOAST_MAG_UPDATE_ERROR;
            message.obj = "安装失败：" + e.getMessage();
            mHandler.sendMessage(message);
        } catch (Error e) {
            Log.d("danke", "安装失败");
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = WHAT_TOAST_MAG_UPDATE_ERROR;
            message.obj = "安装失败：" + e.getMessage();
            mHandler.sendMessage(message);
        }
        return result;
    }

    /**
     * 获取APP path的uri
     */
    private Uri getPathUri(Context context, String filepath) {
        Uri outputUri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            String packageName = context.getPackageName();
            File file = new File(filepath);
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest whose paths cover the download directory. Otherwise
            // getUriForFile throws IllegalArgumentException, which installApk catches.
            outputUri = FileProvider.getUriForFile(context, packageName + ".provider", file);
        } else {
            outputUri = Uri.fromFile(new File(filepath));
        }
        return outputUri;
    }

}

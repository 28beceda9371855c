/*
 * Wraps the shared network client for presenters. Each request method first checks connectivity;
 * when offline it toasts and calls the callback's onFail with -1, and otherwise hands the request
 * to NetClient with a listener that forwards results to an OnNetResultCallback. The token-bearing
 * request paths parse each reply as JSON, and a code of 407 opens the logout dialog instead of
 * reaching the callback. Toasts and dialogs are posted through runOnUiThread, so they can be
 * called from network callbacks, and they require the context to be an Activity. exitLogin clears
 * the stored identity and token, guarded by an application-wide flag.
 */
package com.evvarix.xtk.common;

import android.app.Activity;
import android.content.Intent;

import com.belvelio.library.mvp.presenter.BasePresenter;
import com.belvelio.library.mvp.view.UiView;
import com.belvelio.library.net.NetClient;
import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.RequestListener;
import com.belvelio.library.net.SendRequestListener;
import com.belvelio.library.net.utils.NetUtil;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomHintDialog;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制者
 */
public class ControlPresenter<T extends UiView> extends BasePresenter<T> {
    /**
     * plaform 接口地址
     */
    public Platform platform;
    /**
     * 退出登陆dialog
     */
    private CustomHintDialog dialog;

    //上传图片
    public final int UPLOAD_FILE_IMAGE = 1;
    //上传视频
    public final int UPLOAD_FILE_VIDEO = 2;
    //上传其他
    public final int UPLOAD_FILE_OTHER = 3;

    /**
     * The Platform singleton is captured once at construction; subclasses build request URLs from
     * it.
     */
    public ControlPresenter(T mView) {
        super(mView);
        platform = Platform.getInstance();
    }

    /**
     * 结束使用，关掉当前界面
     */
    public void exit() {
        // Only an Activity view is finished; any other view, such as a Fragment, just logs an
        // error.
        if (mView instanceof Activity) {
            ((Activity) getContext()).finish();
        } else {
            LogUtils.e(TAG, "UiView is not Activity");
        }
    }

    /**
     * 固定请求方式发起网络请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求接口回调
     */
    public void sendMessage(String url, HashMap<String, String> params, String requstMethod, final OnNetResultCallback callback) {
        // When offline, nothing is sent: the user sees a toast and the callback, if any, gets code
        // -1.
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        // The token is read from preferences on every call, so after exitLogin stores an empty
        // token, later requests send that empty value.
        final String token = PreferencesUtils.getString(getContext(), "access_token");
        // The overload with a token is used here; sendNotTokenMessage calls the overload without
        // one.
        NetClient.getInstance(getContext()).sendGetMessage(url, token, requstMethod, params, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, " onSuccess result " + result);

                // A 407 code means the login has expired: the dialog is shown and the callback's
                // onSuccess is not called at all. optInt yields 0 when "code" is absent, and a
                // body that is not JSON only prints the exception, so in both cases the raw text
                // still reaches the callback.
                try {
                    //登录状态失效，服务器返回码为407
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 407) {
                        dilogShow(jsonObject.optString("message"), "退出");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e(TAG, " onFailure result " + request + " " + e.toString());
                if (callback != null) {
                    // GET failures always report -1 and pass the request's text as the message,
                    // not the exception.
                    callback.onFail(-1, request.toString());
                }
            }

        });
    }

    /**
     * 无需token的固定请求方式发起网络请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求接口回调
     */
    public void sendNotTokenMessage(String url, HashMap<String, String> params, String requstMethod, final OnNetResultCallback callback) {
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        // Without a token there is no 407 check, so every successful body goes straight to the
        // callback.
        NetClient.getInstance(getContext()).sendGetMessage(url, requstMethod, params, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, " onSuccess result " + result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e(TAG, " onFailure result " + request + " " + e.toString());
                if (callback != null) {
                    callback.onFail(-1, request.toString());
                }
            }
        });
    }

    /**
     * 发送自定义请求体的url
     *
     * @param url
     * @param content
     * @param callback
     */
    public void sendCustomMessage(String url, String content, final OnNetResultCallback callback) {
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        final String token = PreferencesUtils.getString(getContext(), "access_token");
        // The caller's content string is sent as the raw request body along with the token;
        // replies get the same 407 handling as sendMessage.
        NetClient.getInstance(getContext()).sendGetCustomMessage(url, token, content, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(TAG, " onSuccess result " + result);

                //登录状态失效，服务器返回码为407
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 407) {
                        dilogShow(jsonObject.optString("message"), "退出");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e(TAG, " onFailure result " + request + " " + e.toString());
                if (callback != null) {
                    callback.onFail(-1, request.toString());
                }
            }
        });
    }

    /**
     * 请求方式为post的网络请求
     *
     * @param message
     * @param isNeedToken
     */
    public void sendPostMessage(final NetMessage message, boolean isNeedToken, final OnNetResultCallback callback) {
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        try {
            // An empty token is set explicitly when none is needed, overwriting any token already
            // on a reused NetMessage.
            if (isNeedToken) {
                message.setToken(PreferencesUtils.getString(getContext(), "access_token"));
            } else {
                message.setToken("");
            }

            LogUtils.i(TAG, String.valueOf(message.getContent()));
            // onSending is left empty, so the callback's sending method is never invoked from
            // here.
            NetClient.getInstance(getContext()).sendNetMessage(message, new SendRequestListener() {

                @Override
                public void onSending(NetMessage message, long total, long current) {
                }

                @Override
                public void onSuccess(NetMessage message, String result) {
                    LogUtils.e(TAG, "onSuccess:  " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 407) {
                            dilogShow(jsonObject.optString("message"), "退出");
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFail(NetMessage message, int errorCode, String errorMessage) {
                    // Unlike the GET paths, the client's own error code is passed through
                    // unchanged.
                    LogUtils.e(TAG, "onFail:  " + errorMessage + " errorMessage " + errorMessage);
                    if (callback != null) {
                        callback.onFail(errorCode, errorMessage);
                    }
                }

            });
        } catch (Exception e) {
            // An exception while preparing or sending is printed and reported to the callback
            // with code -1.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.toString());
            }
        }
    }

    /**
     * 下载文件
     */
    public void sendDownFile(String url, String path, final OnNetResultCallback callback) {
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        NetClient.getInstance(getContext()).downloadFile(url, path, new NetClient.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                LogUtils.e(TAG, " path : " + path);
                if (callback != null) {
                    // On success the callback receives the downloaded file's path rather than a
                    // response body.
                    callback.onSuccess(path);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e(TAG, " request : " + request + " e :: " + e.toString());
                if (callback != null) {
                    // Download failures report the request's hashCode as the code, so the value
                    // varies per request and only the offline case yields -1.
                    callback.onFail(request.hashCode(), e.toString());
                }
            }
        });
    }

    /**
     * 下载文件，使用自己的主名
     */
    public void sendDownFile(String url, String path, String saveFileName, final OnNetResultCallback callback) {
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            if (callback != null) {
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        // Same as the two-argument download, but saveFileName is passed to the client to name the
        // saved file.
        NetClient.getInstance(getContext()).downloadFile(url, path, saveFileName, new NetClient.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                LogUtils.e(TAG, " path : " + path);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e(TAG, " request : " + request + " e :: " + e.toString());
                if (callback != null) {
                    callback.onFail(request.hashCode(), e.toString());
                }
            }
        });
    }

    /**
     * 退出登录，清空本地数据，并重新登录
     */
    public void exitLogin() {
        //判断是否已经发起退出登陆操作
        if (!XtlApplication.from().isExitLogin) {
            // The flag is set before the Runnable is posted, so a second call made before it runs
            // is already ignored.
            XtlApplication.from().isExitLogin = true;

            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastMsgUtil.ToastMsg(getContext(), "您的账号信息已失效，请重新登录");

                    //跳转到home页
                    if (PreferencesUtils.getInt(getContext(), "identify", 0) == 2) {
                        // An identify value of 2 opens TeacherHomeView; any other value, including
                        // the default 0, opens HomeView. The home screen is started before the
                        // data is cleared, and the login screen is started last, on top of it.
                        Intent intent = new Intent(getContext(), TeacherHomeView.class);
                        // FLAG_ACTIVITY_SINGLE_TOP reuses the home activity when it is already at
                        // the top instead of stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), HomeView.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    //清空数据库
                    XtlApplication.from().getmUserInfoDao().deleteTable();
                    //清空用户身份信息
                    PreferencesUtils.putInt(getContext(), "identify", 0);
                    //清空token
                    PreferencesUtils.putString(getContext(), "access_token", "");
                    //跳转到登陆界面
                    Intent mIntent = new Intent(getContext(), LoginView.class);
                    // FLAG_ACTIVITY_NEW_TASK is set so that the login activity can be started from
                    // this context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * 父类网络请求回调接口
     */
    public interface OnNetResultCallback {
        /**
         * Codes reaching onFail are -1 when offline or on GET failures, the client's code for
         * POST, and a request hashCode for downloads. onSuccess receives a String body or file
         * path, and no method here calls sending.
         */
        public void onFail(int code, String msg);

        /**
         * 处理回调内容
         */
        public void onSuccess(Object obj);

        /**
         * 过程
         */
        public void sending(int count, int progress);

    }

    /**
     * toast提示，开辟主线程显示
     *
     * @param s
     */
    public void ToastLog(final String s) {
        // With a null context the toast is silently dropped; otherwise the context is cast to
        // Activity to reach the UI thread.
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastMsgUtil.ToastMsg(getContext(), s);
                }
            });
        }
    }

    /**
     * 弹出退出提示弹框
     */
    public void dilogShow(final String msg, final String submmit) {
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built once and reused, with the message and button replaced on
                    // each call so the latest server message is shown. Since it is not cancelable,
                    // only its button closes it.
                    if (dialog == null) {
                        dialog = new CustomHintDialog(mView.getContext(), -1);
                        dialog.setCancelable(false);
                        dialog.setSubmitStyle(true);
                    }
                    dialog.setMessage(msg);
                    dialog.setSubmitButton(submmit, new CustomHintDialog.IButtonOnClickLister() {
                        @Override
                        public void onClickLister() {
                            dialog.dismiss();

                            // The button finishes every activity in the application's list; it
                            // does not call exitLogin or clear any stored data.
                            for (Activity a : XtlApplication.from().activityList) {
                                a.finish();
                            }
                        }
                    });
                    dialog.show();
                }
            });

        }
    }

}

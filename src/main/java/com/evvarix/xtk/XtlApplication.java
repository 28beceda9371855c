/*
 * Sets up the app process and holds app-wide state. On start it installs a crash handler, scales
 * layouts from a 720-pixel base, builds the live-class manager in the main process only, and
 * registers push, share platforms and the WeChat API. Lifecycle callbacks fill activityList, and
 * the push click handler later uses that list to finish or keep pages after it opens a message's
 * target. Other code reaches the single instance through from(), which is null until onCreate
 * runs. Crashes become a log text that is posted to the server and written to a file before the
 * previous handler gets them.
 */
package com.evvarix.xtk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.belvelio.library.net.NetClient;
import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.SendRequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.live.core.TICManager;
import com.evvarix.xtk.live.core.impl.utils.SdkUtil;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.service.HeartbeatService;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.util.AppUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.SystemHelper;
import com.evvarix.xtk.util.SystemUtils;
import com.evvarix.xtk.util.widget.TimesUtils;
import com.evvarix.xtk.wxapi.WXActionListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import top.androidman.autolayout.AutoApplication;
import top.androidman.autolayout.AutoLayout;

/**
 * Application基类
 * <p>
 * 1.管理全局Context对象
 * 2.初始化推送、分享、微信及崩溃日志收集
 */
public class XtlApplication extends AutoApplication {

    private static final String TAG = XtlApplication.class.getSimpleName();
    /**
     * Set in onCreate. from() returns it, so any call made before the Application is created gets
     * null.
     */
    private static XtlApplication application = null;


    /**
     * Only stored and handed out here. Other code sets and reads it through the accessors at the
     * end of the class.
     */
    private WXActionListener wxActionListener = null;
    private IWXAPI wxapi;

    /**
     * Set only in the main process. Elsewhere getTICManager returns null and onTerminate skips
     * unInit.
     */
    private TICManager mTIC;
    //数据库用户对象
    private UserInfoDao mUserInfoDao;
    //刷新用户状态:登录信息改变时需要更新
    private boolean isRefreshUserInfo = false;
    // 当前顶层的Activity
    private Activity topActivity;
    // 退出登录
    public boolean isExitLogin = false;
    //是否支付成功
    public int isPayStatus = 0;
    public int messageType = -1;
    /**
     * Filled while the extras of a clicked message are read. When it equals "1", the home page
     * activity is kept open after the jump.
     */
    private String messageIdentify;    //推送消息中携带的身份
    private String tabId;    //用于判断选中的item状态

    /**
     * Passed to AutoLayout.init() in onCreate together with multiple, before any activity inflates
     * a layout.
     */
    private static final int byWidth = 720;//以720像素点构建界面
    private static final int multiple = 2;


    //用来推出多个Activity
    public List<Activity> activityList = new ArrayList<Activity>();

    /**
     * Builds the DAO lazily on first call, using the context that onCreate registers with
     * AppUtils. It should therefore not be called before onCreate has run.
     */
    public UserInfoDao getmUserInfoDao() {
        if (mUserInfoDao == null) {
            mUserInfoDao = new UserInfoDao(AppUtils.getContext());
        }
        return mUserInfoDao;
    }

    /**
     * Replaces the cached DAO. Passing null makes the next getmUserInfoDao call build a fresh one.
     */
    public void setmUserInfoDao(UserInfoDao mUserInfoDao) {
        this.mUserInfoDao = mUserInfoDao;
    }

    public boolean isRefreshUserInfo() {
        return isRefreshUserInfo;
    }

    public void setIsRefreshUserInfo(boolean isRefreshUserInfo) {
        this.isRefreshUserInfo = isRefreshUserInfo;
    }


    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public void onCreate() {
        // Installed before super.onCreate so a crash during the rest of setup is logged too. The
        // handler's constructor captures the handler that was default before it, and every crash
        // is handed on to that one at the end.
        Thread.setDefaultUncaughtExceptionHandler(new ThrowCrashHandler(getApplicationContext()));
        super.onCreate();
        // Assigned only after super.onCreate returns, so from() gives null to anything that runs
        // earlier.
        application = this;
        AppUtils.setApplication(this);

        AutoLayout.init()
                .width(byWidth)
                .multiple(multiple);

        // The app may run in more than one process, and the live manager is built only in the main
        // one, so mTIC stays null in the others.
        if (SdkUtil.isMainProcess(this)) {
            mTIC = TICManager.getInstance();
            // 腾讯云 SDKAppID
            mTIC.init(this, 0);
        }
        // Registered before any activity of this process starts, so activityList and topActivity
        // follow activities from the first one on.
        registerActivityListener();
        Context context = getApplicationContext();

        // 获取当前包名
        context.getPackageName();
        //获取当前进程名
        getProcessName(android.os.Process.myPid());

        //"注册友盟+SDK"
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");


        //各平台的配置
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // 获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only logged here, not stored.
                Log.i(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        //创建notification时,点击通知的反应的处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // Opens the splash screen whatever target the message names, and also serves as
                // the fallback when openActivity throws. FLAG_ACTIVITY_NEW_TASK is needed because
                // the start does not come from an activity.
                LogUtils.d(TAG, " launchApp " + uMessage.activity);
                SystemHelper.setTopApp(context);
                Intent launchIntent = new Intent(context, SplashView.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }

            /**
             * 自定义消息打开时的动作
             * 调用部分字段解释：
             *   activity 解释：跳转的目标路径
             *   extra    解释：消息携带的参数
             * */
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                // Login state is judged from the stored phone, token and identify values. If any
                // is missing, or identify is 0, the user goes to login and every tracked page is
                // closed instead of opening the target.
                LogUtils.d(TAG, " openActivity " + uMessage.activity);
                SystemHelper.setTopApp(context);

                //获取消息携带参数:map
                Map<String, String> jsonParams = uMessage.extra;
                //消息中的路径
                String activity = uMessage.activity;
                //判断登录状态
                String phone = PreferencesUtils.getString(context, "phone");
                String token = PreferencesUtils.getString(context, "access_token");
                int identify = PreferencesUtils.getInt(context, "identify");


                // Example: a stored token with an empty phone still counts as logged out and takes
                // the login branch.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || identify == 0) {
                    //引导登录页
                    Intent intent = new Intent(context, LoginView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    //finish掉之前开启的activity
                    if (activityList != null) {
                        // finish() does not remove entries itself; onActivityDestroyed removes
                        // them later. The list is cleared right after this loop, so it does not
                        // keep finished pages.
                        for (Activity activity1 : activityList) {
                            activity1.finish();
                        }
                        //清除集合中所有存储的activity
                        activityList.clear();
                    }
                    // Returns without opening the message target, even when the message names one.
                    return;
                }
                // A message with no target path does nothing beyond the setTopApp call above.
                if (!TextUtils.isEmpty(activity)) {
                    try {
                        Intent intent = new Intent();
                        // The path is used as a full class name inside this package. If no such
                        // activity exists, startActivity throws and the catch falls back to
                        // launchApp.
                        intent.setClassName(context, activity);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        messageIdentify = null;
                        // Only the "identify" and "type" extras are copied and other keys are
                        // dropped. The bundle goes under "data11", so the target must read that
                        // key.
                        if (jsonParams != null && jsonParams.size() > 0) {
                            Bundle mBundle = new Bundle();
                            for (Map.Entry<String, String> entry : jsonParams.entrySet()) {
                                //组合数据参数
                                String key = entry.getKey();
                                String value = entry.getValue();
                                if (key.equals("identify")) {
                                    // messageIdentify is a field, not a local. It is reset for
                                    // each message before the extras are read, so a message
                                    // without "identify" does not keep the home page.
                                    messageIdentify = value;
                                    // A non-numeric "identify" throws here, before startActivity.
                                    // The catch below then opens the app through launchApp
                                    // instead.
                                    mBundle.putInt("swithType", Integer.parseInt(messageIdentify));
                                } else if (key.equals("type")) {
                                    // Example: extras {type: "3", identify: "1"} give a bundle
                                    // holding type "3" and swithType 1, and they keep the home
                                    // page.
                                    mBundle.putString(key, value);
                                }
                            }

                            intent.putExtra("data11", mBundle);
                        }

                        // Started before the cleanup below, so a failed start leaves the old pages
                        // open and goes to launchApp.
                        startActivity(intent);

                        //清除多余的activity
                        if (activityList != null) {
                            //获取需要关闭的Activity停靠判断
                            Activity mActivity = null;
                            //循环判断存储在集合中的页面
                            for (Activity activity1 : activityList) {
                                //需要停靠的APP首页
                                if (activity1.getClass().getName().equals("com.evvarix.xtk.student.home.HomeView") && "1".equals(messageIdentify)) {
                                    //保存需要停靠在首页的Activity
                                    mActivity = activity1;
                                } else {
                                    // Every page is finished except the home page, and the home
                                    // page is spared only when identify is "1". With any other
                                    // identify, or none, the home page is closed too.
                                    activity1.finish();
                                }
                            }
                            //清除集合中所有存储的activity
                            activityList.clear();
                            //把需要停靠的首页加入集合中
                            if (mActivity != null) {
                                // After this the list holds at most the kept home page. Pages
                                // started later are added again through onActivityStarted.
                                activityList.add(mActivity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, whether a bad class name or a non-numeric identify, opens
                        // the app through launchApp instead.
                        launchApp(context, uMessage);
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);


        /**
         * 该Handler用来处理消息到达事件(即通知消息到达)
         * */
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 该方法中进行消息到达时的响应
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns null for builder_id 1 after telling the class-over listener, if one is
                // set. Any other id gets the default notification built by the superclass.
                Notification notification = null;
                //可通过builder_id对消息进行"分类处理"
                LogUtils.e(TAG, "builder_id :: " + msg.builder_id);
                switch (msg.builder_id) {
                    case 1:
                        // With no listener set, a builder_id 1 message produces neither a callback
                        // nor a notification.
                        if (mClassOverNoticeLister != null) {
                            mClassOverNoticeLister.onNotice();
                        }
                        break;
                    default:
                        //其他builder_id使用默认通知
                        notification = super.getNotification(context, msg);
                        break;
                }


                return notification;
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        //微信初始化
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registered with the same app id it was created with. getWxapi hands this object to other
        // code.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Gives the single instance set in onCreate, or null before that.
     */
    public static XtlApplication from() {
        return application;
    }

    @Override
    public void onTerminate() {
        // mTIC is null outside the main process, so unInit runs only where init ran.
        if (mTIC != null) {
            mTIC.unInit();
        }
        super.onTerminate();
    }

    public TICManager getTICManager() {
        return mTIC;
    }

    /**
     * 课程结束通知
     */
    private ClassOverNoticeLister mClassOverNoticeLister;

    /**
     * Holds one listener only. A new one replaces the old, and null stops the notices.
     */
    public void setClassOverNoticeLister(ClassOverNoticeLister mClassOverNoticeLister) {
        this.mClassOverNoticeLister = mClassOverNoticeLister;
    }

    public interface ClassOverNoticeLister {
        void onNotice();
    }

    //监听Activity的声明周期
    private void registerActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.i(TAG, " onActivityCreated activity : " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // topActivity becomes whichever activity started last. Resume and pause do not
                // change it.
                LogUtils.i(TAG, " onActivityStarted activity : " + activity);
                // An activity is listed once, however often it starts, and is removed from the
                // list when it is destroyed.
                topActivity = activity;
                //添加到Activity集合
                if (!activityList.contains(activity)) {
                    activityList.add(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the entry added on start. topActivity is left as it is.
                activityList.remove(activity);
            }
        });
    }

    /**
     * 捕捉错误信息并发送到服务器
     */
    class ThrowCrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Shadows the outer TAG, so the log lines from this handler carry their own label.
         */
        private static final String TAG = "ThrowCrashHandler---->";
        private Context context;
        private Thread.UncaughtExceptionHandler defaultUEH;

        public ThrowCrashHandler(Context context) {
            // Read while the outer onCreate builds this handler, before
            // setDefaultUncaughtExceptionHandler replaces it, so it is the previous default
            // handler.
            this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
            this.context = context;
        }

        @Override
        public void uncaughtException(Thread t, Throwable ex) {

            /**
             * 获取当前的错误栈信息(STACK_TRACE)<br/>
             * 为了将手机的基本信息也加入错误日志，
             * 将其他信息伪装成堆栈信息，加入到当前错误的堆栈信息中<br/>
             */
            Writer result = new StringWriter();
            // Collects the printed trace in memory so the same text can be logged, sent and
            // written to a file.
            PrintWriter printWriter = new PrintWriter(result);
            // 获取当前堆栈信息<br/>
            StackTraceElement[] stackTrace = ex.getStackTrace();
            // Four slots are added after the real frames. Example: a 10-frame trace grows to 14,
            // with time, model, release and fingerprint at indexes 10 to 13.
            StackTraceElement[] trace = new StackTraceElement[stackTrace.length + 4];

            // 增加当前时间<br/>
            StackTraceElement time = new StackTraceElement("Android", "Time",
                    TimesUtils.getTime(System.currentTimeMillis(), TimesUtils.DEFAULT_DATE_FORMAT), -1);
            // Each extra element uses "Android" as class, a label as method name, the value as
            // file name and -1 as line number, so printStackTrace prints them like frames.
            StackTraceElement model = new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
            StackTraceElement version = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
            StackTraceElement fingerPrint = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);

            // Copies the real frames first so they keep their order at the top of the printed
            // trace.
            System.arraycopy(stackTrace, 0, trace, 0, stackTrace.length);

            // 按照<br/>
            // 1, 堆栈信息<br/>
            // 2, 时间<br/>
            // 3, 设备型号<br/>
            // 4, Android版本<br/>
            // 5, 设备标识<br/>
            // 格式，增加4条信息<br/>
            trace[stackTrace.length + 0] = time;
            trace[stackTrace.length + 1] = model;
            trace[stackTrace.length + 2] = version;
            trace[stackTrace.length + 3] = fingerPrint;

            // 把新的堆栈信息加入Throwable中<br/>
            ex.setStackTrace(trace);

            // 写入printWriter<br/>
            ex.printStackTrace(printWriter);
            // Holds the exception line, all frames and the four device lines in one string.
            String errorLog = result.toString();
            // 释放资源<br/>
            printWriter.close();

            Log.e(TAG, errorLog);
            try {
                // The whole trace text goes under "context" alongside fixed app and system type
                // fields. The listener's callbacks do nothing with any outcome.
                NetMessage headerRequest = new NetMessage(Platform.getInstance().getApiHost() + "/japi/index/app/log");
                headerRequest.append("appType", "ANDROID");
                headerRequest.append("context", errorLog);
                headerRequest.append("sysType", "XTK_APP");
                headerRequest.append("version", SystemUtils.getVersionName(context));
                NetClient.getInstance(context).sendNetMessage(headerRequest, new SendRequestListener() {
                    @Override
                    public void onSending(NetMessage message, long allTotal, long currTotal) {
                    }

                    @Override
                    public void onSuccess(NetMessage message, String ret) {
                    }

                    @Override
                    public void onFail(NetMessage message, int code, String ret) {

                    }
                });
            } catch (JSONException e) {
                // Only the JSONException from building or appending to the message is caught here.
                e.printStackTrace();
            }
            // Uses external storage when it is mounted, otherwise the app's private files dir. In
            // both cases logs land under xtk/throw.
            String rootPath = "";
            // 当前状态为存在SD卡
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory().toString();
            }
            // 当前状态不存在SD卡
            else {
                rootPath = context.getFilesDir().toString();
            }

            final String dirName = rootPath + "/xtk/throw";

            //创建目录
            File dir = new File(dirName);
            // The result of mkdirs is not checked. If the folder cannot be made, opening the file
            // in writeLog fails and the error is only printed.
            if (!dir.exists())
                dir.mkdirs();

            writeLog(errorLog, dirName);
            // Called last, so the previous handler receives the exception with the added device
            // lines already in its trace.
            defaultUEH.uncaughtException(t, ex);
        }

        /**
         * Names each file after the current time down to the second. A second crash in the same
         * second opens the same name, and FileOutputStream replaces the earlier file.
         */
        private void writeLog(String log, String dir) {
            // 现在加入创建时间
            CharSequence timestamp = DateFormat.format("yyyyMMdd_kkmmss",
                    System.currentTimeMillis());
            // 错误信息存储的文件名
            String errorFileName = dir + "/throw_" + timestamp + ".log";

            FileOutputStream outputStream;

            try {
                outputStream = new FileOutputStream(errorFileName);

                OutputStreamWriter outw = new OutputStreamWriter(outputStream);
                BufferedWriter bw = new BufferedWriter(outw);
                bw.write(log);
                bw.newLine();
                // Closing the buffered writer flushes it and closes the writer and stream beneath
                // it.
                bw.close();
                outw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据进程号获取进程名
     *
     * @param pid 进程号
     * @return 进程名，读取失败时为null
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline. trim also strips the NUL bytes that end the
        // arguments in that file. The result is null on any failure, or when the file is empty.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, since the try block always returns.
        return null;
    }


    /**
     * Non-null while this class has the heartbeat service started, which keeps it from being
     * started twice.
     */
    private Intent heartIntent;

    /**
     * 开启老师端心跳
     */
    public void startTeacherHeart() {
        // heartIntent is cleared by stopTeacherHeat, so a teacher who signs in again gets a new
        // heartbeat.
        if (heartIntent == null) {
            heartIntent = new Intent(this, HeartbeatService.class);
            startService(heartIntent);
        }
    }

    /**
     * 结束老师端心跳
     */
    public void stopTeacherHeat() {
        // A second stop call finds null and does nothing.
        if (heartIntent != null) {
            stopService(heartIntent);
            heartIntent = null;
        }
    }


    public void setWxActionListener(WXActionListener wxActionListener) {
        this.wxActionListener = wxActionListener;
    }

    public WXActionListener getWxActionListener() {
        return wxActionListener;
    }

    /**
     * Created and registered in onCreate, so this returns null before then.
     */
    public IWXAPI getWxapi() {
        return wxapi;
    }
}

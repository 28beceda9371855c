/*
 * Background service that sends a heartbeat GET to the current API host every 30 seconds on one
 * scheduler thread, starting 1 second after creation. A tick is skipped when NetUtil reports no
 * network. The stored access token is read fresh on each tick, so a later login is picked up.
 * Success and failure are only logged. Binding returns the HeartbeatBuilder, whose getService
 * hands back the same object.
 */
package com.evvarix.xtk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.belvelio.library.net.NetClient;
import com.belvelio.library.net.RequestListener;
import com.belvelio.library.net.utils.NetUtil;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public class HeartbeatService extends Service {

    // 间隔
    private static final long BEAT_RATE = 30;
    // 延迟
    private static final long INIT_DELAY = 1;
    // 超时
    private static final long TIME_OUT = 3000;

    private HeartbeatBuilder heartbeatBuilder = new HeartbeatBuilder();
    private ScheduledExecutorService executorService = null;
    private Context context;
    public String TAG = getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return heartbeatBuilder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(context)){
                    String token = PreferencesUtils.getString(context, "access_token");
                    // The host is read from Platform on every tick, so a host changed after start
                    // is used from the next beat.
                    String getURL = Platform.getInstance().getApiHost() + "/japi/heartBeat";
                    NetClient.getInstance(context).sendGetMessage(getURL, token, "2", null, new RequestListener() {
                        @Override
                        public void onFailure(Request request, Exception e) {
                            LogUtils.e(TAG, " onFailure result " + request + " " + e.toString());
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtils.e(TAG, " onSuccess result " + result);
                        }

                    });
                }
            }
        }, INIT_DELAY, BEAT_RATE, TimeUnit.SECONDS);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (executorService != null) {
                // shutdown starts no further ticks but lets a tick already running finish. Any
                // exception is printed, so onDestroy still completes.
                executorService.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class HeartbeatBuilder extends Binder {
        public HeartbeatBuilder getService() {
            return HeartbeatBuilder.this;
        }
    }
}

// Stand-in for the TRTC SDK's TRTCCloud (com.tencent.trtc.TRTCCloud), which no registry serves.
// It answers as on a device without audio/video service: entering and leaving a room succeed, no
// camera or microphone is opened, nothing is published and no remote user's stream ever arrives.
package com.tencent.trtc;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudListener listener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Calls back onEnterRoom with the time taken in ms, as a joined room does. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        }
    }

    /** Calls back onExitRoom(0). */
    public void exitRoom() {
        if (listener != null) {
            listener.onExitRoom(0);
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setAudioRoute(int route) {
    }

    public void switchCamera() {
    }
}

// Stand-in for the TRTC SDK's event listener (com.tencent.trtc.TRTCCloudListener). The stand-in
// TRTCCloud only calls onEnterRoom and onExitRoom; the others are the events a TIC manager forwards.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** result: time taken in ms when > 0, an error code when < 0. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onConnectionLost() {
    }
}

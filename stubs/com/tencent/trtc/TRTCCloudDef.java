// Stand-in for the TRTC SDK's definitions (com.tencent.trtc.TRTCCloudDef): the room parameters and scenes.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;

    /**
     * Unlike the SDK's TRTCParams, it lacks role and privateMapKey.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
        }
    }
}

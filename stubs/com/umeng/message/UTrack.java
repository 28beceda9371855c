// Stand-in for Umeng Push's UTrack (com.umeng.message.UTrack): only its alias callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

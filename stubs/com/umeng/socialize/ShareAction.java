// Stand-in for Umeng Share's ShareAction (com.umeng.socialize.ShareAction), which no registry
// serves. It answers as on a device without the share service: open() reports the start and
// then an error for the first offered platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(Object media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        if (callback == null) {
            return;
        }
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException("分享服务不可用"));
    }

    public void close() {
    }
}

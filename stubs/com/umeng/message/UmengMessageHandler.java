// Stand-in for Umeng Push's message handler (com.umeng.message.UmengMessageHandler).
// Without the push service no message arrives; the default builds no notification of its own.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}

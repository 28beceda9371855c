/*
 * Handles a broadcast by parsing its "data" extra as JSON, taking logId and robotId from it, and
 * passing them with the app's package name to the shared DBFileManager task. The manager's idle
 * flag makes broadcasts that arrive while a task runs get dropped.
 */
package com.belvelio.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelio.library.dbfileutil.DBFileManager;
import com.belvelio.library.mvp.utils.L;

import org.json.JSONObject;

public class DBReceiver extends BroadcastReceiver {
    private static final String TAG = "DBReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        L.i(TAG, "onReceive....name=" + context.getPackageName());

        if (DBFileManager.getInstance().isIdle()) {
            // The flag is cleared before parsing, so a second broadcast that arrives meanwhile is
            // ignored.
            DBFileManager.getInstance().setIdle(false);
            String data = intent.getStringExtra("data");
            L.i(TAG, "data=" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString yields an empty string when a key is absent, so missing ids do not
                // throw.
                String logId = jsonObject.optString("logId");
                String robotId = jsonObject.optString("robotId");

                DBFileManager.MessageBean messageBean = new DBFileManager.MessageBean();
                messageBean.setPackageName(context.getPackageName());
                messageBean.setLogId(logId);
                messageBean.setRobotId(robotId);

                DBFileManager.getInstance().doTask(context.getApplicationContext(), messageBean);
            } catch (Exception e) {
                e.printStackTrace();
                // When parsing fails, idle is restored so that later broadcasts are not ignored
                // forever.
                DBFileManager.getInstance().setIdle(true);
            }

        } else {
            L.i(TAG, "not idle,ignore....");
        }
    }
}

/*
 * Wraps Android runtime permission requests for one activity: checkIsHasPermission asks only for
 * the permissions not yet granted, and the activity must forward its permission result to
 * onMyRequestPermissionsResult, which reports the outcome through the registered callback. The
 * callback must be set before either call, since both skip reporting when it is null.
 */
package com.evvarix.xtk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private PermissionCallback callback;
    private Activity mActivity;
    /**
     * Request code passed to requestPermissions; results carrying any other code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private boolean isUnPermission = true;
    private boolean isCheckUnPermission = false;
    public static String[] alipayPermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public PermissionUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void checkIsHasPermission(String[] requestPermissionList) {
        // Below API 23 permissions are granted at install time, so success is reported without
        // asking.
        if (Build.VERSION.SDK_INT < 23) {
            if (callback != null) {
                callback.successPermission();
            }
        } else {
            List<String> permissionList = new ArrayList<>();
            for (String permissionStr : requestPermissionList) {
                if (ContextCompat.checkSelfPermission(mActivity, permissionStr) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionStr);
                }
            }
            // For example, if READ_PHONE_STATE is already granted but WRITE_EXTERNAL_STORAGE is
            // not, only the latter is requested.
            if (permissionList.size() < 1 && callback != null) {
                callback.successPermission();
            } else {
                String[] permissions = permissionList.toArray(new String[0]);
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    public void onMyRequestPermissionsResult(int requestCode,
                                             @NonNull String[] permissions,
                                             @NonNull int[] grantResults) {
        if (callback != null) {
            if (requestCode == REQUEST_PERMISSIONS) {
                // Starts as success only when results are non-empty, so an empty result array ends
                // in failure.
                isUnPermission = grantResults.length > 0;
                isCheckUnPermission = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // A denied permission that still has a rationale to show fails at once;
                        // one denied without a rationale, such as after the user chose not to be
                        // asked again, is recorded and fails after the loop.
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]);
                        if (showRequestPermission) {
                            isCheckUnPermission = true;
                            callback.failPermission();
                            return;
                        } else {
                            isUnPermission = false;
                        }
                    }
                }
                if (isUnPermission && !isCheckUnPermission) {
                    callback.successPermission();
                } else {
                    callback.failPermission();
                }
            }
        }
    }

    public interface PermissionCallback {
        void successPermission();

        void failPermission();
    }
}

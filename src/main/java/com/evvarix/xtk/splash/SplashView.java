/*
 * Splash activity that lets the user in only with a network and the needed permissions. When
 * offline, each onResume shows the presenter's no-network dialog and sets isInitPer, so the
 * permission check reruns on the next online resume. Every online resume also sends a version
 * check. The permission check first starts from the presenter's delayed setinitPermission. It
 * requests whichever of five runtime permissions are missing and calls enterHome once all are
 * granted. Denials are asked again while a rationale is still allowed. Otherwise a dialog sends
 * the user to the app's details settings.
 */
package com.evvarix.xtk.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.belvelio.library.net.utils.NetUtil;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashView extends PresenterActivity<SplashPresenter> implements ISplashView {
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * isInitPer makes the next online onResume rerun the permission check. isUnPermission becomes
     * false when a denial can no longer be asked again. isCheckUnPermission marks a denial that
     * can still be asked again.
     */
    private boolean isInitPer = false, isUnPermission = true, isCheckUnPermission = false;

    @Override
    public Context getContext() {
        return SplashView.this;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.guide_page_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check is sent on every online resume, not only the first.
        if (!NetUtil.checkNet(getContext())) {
            mPresenter.dilogShow("当前网络不可用，请检查网络设置", "NO_NET");
            isInitPer = true;
        } else {
            // Set while offline or by the settings dialog, so the check runs again once the user
            // comes back with a network.
            if (isInitPer) {
                isInitPer = false;
                checkCameraAndMicPermission("onResume");
            }

            // 检测应用版本
            mPresenter.sendCheckVersion();
        }
    }

    protected void checkCameraAndMicPermission(String e) {
        LogUtils.e(TAG, "checkCameraAndMicPermission " + e);
        // 在版本低于6.0以前则不需要
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPresenter.enterHome();
            return;
        }
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (!checkPermissionAudioRecorder()) {
            listPermissionsNeeded.add("android.permission.RECORD_AUDIO");
        }
        if (!checkPermissionCamera()) {
            listPermissionsNeeded.add("android.permission.CAMERA");
        }
        if (!checkPermissionStorage()) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!checkPermissionStorage1()) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!checkPermissionPhoneState()) {
            listPermissionsNeeded.add("android.permission.READ_PHONE_STATE");
        }

        // When all five are granted, no prompt appears and enterHome runs directly. Otherwise only
        // the missing ones are requested; for example, a missing camera and phone state give a
        // two-element array.
        if (listPermissionsNeeded.size() < 1) {
            mPresenter.enterHome();
        } else {
            String[] strings = listPermissionsNeeded.toArray(new String[0]);
            ActivityCompat.requestPermissions(this, strings, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Each of these five helpers returns true only when the result is PERMISSION_GRANTED.
     */
    private boolean checkPermissionAudioRecorder() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionCamera() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionStorage() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionStorage1() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionPhoneState() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                LogUtils.e(TAG, " grantResults " + grantResults.length);
                // Reset before the scan, so a result from an earlier round cannot decide this one.
                isUnPermission = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // A true rationale means the system can still show the prompt, so the
                        // request can be repeated. A false one on a denial means it will not
                        // prompt again.
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (showRequestPermission) {
                            isCheckUnPermission = true;
                            ToastMsgUtil.ToastMsg(getContext(), permissions[i] + " 权限未申请");
                        } else {
                            isUnPermission = false;
                        }
                    }
                }
                // All granted leads to enterHome. Any denial that still allows a rationale takes
                // precedence and re-requests. Only denials with no rationale lead to the settings
                // dialog.
                if (isUnPermission && !isCheckUnPermission) {
                    mPresenter.enterHome();
                } else {
                    if (isCheckUnPermission) {
                        isCheckUnPermission = false;
                        // The whole original array is asked again, including permissions granted
                        // in this round.
                        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                    } else {
                        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("此应用需要的权限未允许，请设置").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = getAppDetailSettingIntent(getContext());
                                startActivity(intent);
                                // Makes the next online onResume, after returning from settings,
                                // rerun the check and pick up any changes made there.
                                isInitPer = true;
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                break;
        }


    }

    /**
     * 应用信息界面
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every SDK level. Level 9 and above use the app details action
        // with a package URI, while 8 and below target the settings component by class name.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    @Override
    public void setinitPermission() {
        // When offline, nothing happens here. onResume has set isInitPer, so the check starts at
        // the next online resume.
        if (NetUtil.checkNet(getContext())) {
            checkCameraAndMicPermission("setinitPermission");
        }
    }
}

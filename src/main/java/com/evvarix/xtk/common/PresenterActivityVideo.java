package com.evvarix.xtk.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;


import java.util.ArrayList;
import java.util.List;

/**
 * Base of the classroom, recording and playback screens: a presenter screen that can set up its
 * window before the layout is shown ({@link #onViewCreateBefore()}) and asks for camera and
 * microphone.
 */
public abstract class PresenterActivityVideo<P extends ControlPresenter> extends PresenterActivity<P> {
    private static final int REQUEST_CAMERA_AND_MIC = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onViewCreateBefore();
        super.onCreate(savedInstanceState);
    }

    protected void onViewCreateBefore() {
    }

    protected void checkCameraAndMicPermission() {
        List<String> permissions = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CAMERA_AND_MIC);
        }
    }

    /**
     * Shows a toast from any thread.
     */
    public void postToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PresenterActivityVideo.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

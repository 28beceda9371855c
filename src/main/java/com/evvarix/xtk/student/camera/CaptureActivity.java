/*
 * Reads a QR code from the live camera preview or from a picked album image. When the code's query
 * carries numeric activityId and proxyUid, it passes them with the stored uid to the presenter to
 * bind the student. The camera opens from surfaceCreated or onResume once a surface exists and
 * permission is held, and it is released on every pause. Frames arrive one at a time through a
 * one-shot preview callback: a miss asks for the next frame, and a hit sets decoded, which stops
 * decoding until dailiBind answers or the code proves invalid.
 */
package com.evvarix.xtk.student.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.camera.zxing.view.ViewfinderView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫: decodes a sales-proxy QR code from the camera preview or from a picture of the album, and
 * binds the signed-in student to that proxy. The code carries activityId and proxyUid as query
 * parameters.
 */
public class CaptureActivity extends PresenterActivity<CapturePresenter> implements ICaptureView, SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request codes that tell the permission callback and the album result apart from other
     * callbacks.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;

    /**
     * Null whenever no camera is held; openCamera, requestFrame and closeCamera all test it, so
     * each does nothing while the camera is closed.
     */
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; the preview needs a live surface, so
     * onResume and the permission callback only open the camera while this is set.
     */
    private boolean hasSurface;
    /**
     * Set once a code has been read, so later frames are not decoded again.
     */
    private boolean decoded;
    /**
     * The last code that was not a proxy code, reported once while the camera keeps scanning.
     */
    private String lastInvalid;
    /**
     * Set once the camera permission has been asked for, so it is not asked again on every resume.
     */
    private boolean permissionRequested;
    /**
     * One reader serves both camera frames and album images; decode resets it after each call.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CapturePresenter createPresenter() {
        return new CapturePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.capture_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Registering the callback is what later brings surfaceCreated, the first point at which
        // the camera can open.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // An open Camera stays locked to this app until release(), so it is released on every
        // pause, including when the album picker is shown.
        closeCamera();
        super.onPause();
    }

    @OnClick({R.id.image_back_view, R.id.tv_right_title})
    public void onViewClicked(View view) {
        // A tap that ButtonUtils judges a too-quick repeat on the same view id is dropped.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_right_title:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            default:
                mPresenter.onClick(view);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setRightTitle(String tile) {
        tvRightTitle.setText(tile);
    }

    @Override
    public void dailiBind(boolean stata, int activityId) {
        if (stata) {
            ToastMsgUtil.ToastMsg(getContext(), "绑定成功");
            // On failure, decoded is cleared and a frame is requested, so scanning resumes and the
            // user can try again.
            finish();
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "绑定失败");
            decoded = false;
            requestFrame();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a result without an image Uri is ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // The stream closes automatically; an IOException leaves bitmap null, and decodeStream
        // also returns null for data that is not an image, so both cases end in the not-found
        // message.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String text = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // This needs one int per pixel, so a 1080×1920 photo takes 2,073,600 ints, about 8.3
            // MB, on top of the bitmap.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            text = decode(new RGBLuminanceSource(width, height, pixels));
        }
        if (text == null) {
            ToastMsgUtil.ToastMsg(getContext(), "未识别到二维码");
        } else {
            // Android calls onActivityResult before onResume, so the camera is still closed here,
            // requestFrame inside handleResult does nothing, and onResume restarts the frames.
            handleResult(text);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as happens when a request is interrupted, counts as a refusal and
        // gets the album hint.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Either this or onResume may open the camera first; the null check in openCamera
            // stops the other from opening it a second time.
            if (hasSurface) {
                openCamera(surfaceView.getHolder());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            ToastMsgUtil.ToastMsg(getContext(), "相机权限未开启，可从相册选择二维码");
        }
    }

    /**
     * Each preview frame is decoded in turn; a frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // decoded also catches a frame that was asked for after a hit, such as the one onResume
        // requests while a bind is pending; returning without requestFrame ends the frame loop.
        if (decoded || data == null) {
            return;
        }
        // The source reads the first width×height bytes as luminance, and these are the Y plane at
        // the start of a default NV21 frame. setDisplayOrientation does not rotate the bytes, but
        // QR decoding works at any rotation.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text == null) {
            requestFrame();
        } else {
            handleResult(text);
        }
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog pauses and resumes the activity, and onResume calls back here;
            // without this flag a refusal would be asked again in a loop.
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
            return;
        }
        try {
            // Opens the first back-facing camera, and returns null if the device has none; a
            // camera already in use throws a RuntimeException, which is caught below.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // Turns only the shown preview by 90 degrees for the portrait layout; frame data keeps
            // the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases whatever the failed steps opened, so a later resume can try again.
            closeCamera();
            ToastMsgUtil.ToastMsg(getContext(), "无法打开相机，可从相册选择二维码");
        }
    }

    private void requestFrame() {
        if (camera != null) {
            // A one-shot callback delivers one frame and then removes itself, so each call brings
            // at most one onPreviewFrame.
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The pending callback is cleared first, so no frame is delivered for a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the text of the QR code in source, or null when none is found.
     */
    private String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns luminance into black and white using local thresholds, which
            // copes with uneven light.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // A ReaderException covers both "no code found" and a code that fails its checksum or
            // format checks, and both return null.
            return null;
        } finally {
            // Runs after success and failure alike, so the shared reader starts fresh on the next
            // image.
            reader.reset();
        }
    }

    /**
     * A code without both numeric ids is not a proxy code and is only reported.
     */
    private void handleResult(String text) {
        // Set before parsing, so frames already under way are ignored while this result is
        // handled.
        decoded = true;
        Uri uri = Uri.parse(text);
        // Calling getQueryParameter on an opaque Uri such as a mailto: value throws, so such
        // values count as having no ids. A text ending in ?activityId=12&proxyUid=34 yields "12"
        // and "34".
        String activityId = uri.isHierarchical() ? uri.getQueryParameter("activityId") : null;
        String proxyUid = uri.isHierarchical() ? uri.getQueryParameter("proxyUid") : null;
        // isDigitsOnly rejects values such as "-5" or "1.5", and isEmpty rejects a missing
        // parameter.
        if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(proxyUid) || !TextUtils.isDigitsOnly(activityId) || !TextUtils.isDigitsOnly(proxyUid)) {
            // The camera sees the same invalid code frame after frame, so the toast shows once per
            // distinct text.
            if (!text.equals(lastInvalid)) {
                ToastMsgUtil.ToastMsg(getContext(), "无效的二维码：" + text);
            }
            lastInvalid = text;
            decoded = false;
            requestFrame();
            return;
        }
        // For the example query this calls getOrderMessage(12, 34, uid) with the uid stored in
        // preferences; decoded stays true until dailiBind reports back.
        mPresenter.getOrderMessage(Integer.parseInt(activityId), Integer.parseInt(proxyUid), PreferencesUtils.getInt(getContext(), "uid"));
    }
}

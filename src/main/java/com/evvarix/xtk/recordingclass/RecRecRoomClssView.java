/*
 * Landscape-first activity for a recorded class. On start it reads cid and roomId from the
 * launching Intent, takes the teacher role from a stored preference, and places a TXCloudVideoView
 * tile in rlBg. Button clicks go through onViewClicked. Starting, ending or redoing a recording
 * and exiting first pass a confirmation dialog that calls the presenter. The presenter answers
 * through startRecordScreen and endRecordScreen, which set isStartRecord; that flag then decides
 * the next prompt for btn_end. The full-screen buttons swap orientation and move the tile. Picked
 * images run from getFileByType through onActivityResult to a crop request in startPhotoZoom.
 */
package com.evvarix.xtk.recordingclass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivityVideo;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.widget.FilePickerDialog;
import com.evvarix.xtk.util.widget.ModifyTabLayout;
import com.evvarix.xtk.util.widget.TextConfigDialog;
import com.evvarix.xtk.util.widget.WhiteboardDrawToolBarDialog;
import com.evvarix.xtk.util.widget.WhiteboardToolBar;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

import top.androidman.autolayout.AutoData;
import top.androidman.autolayout.IAutoLayout;

public class RecRecRoomClssView extends PresenterActivityVideo<RecRoomClassPresenter> implements IRecRoomClassView , IAutoLayout{
    /**
     * Request code for the crop activity that startPhotoZoom launches.
     */
    private static final int CROP_CHOOSE = 10;

    private final String TAG = "RecRoomClssView ";
    /**
     * Chat text built up by setRecvText. Because it starts empty, the first message is stored with
     * a leading "\r\n".
     */
    String msg = "";
    /**
     * Whether a recording is running, as last reported by the presenter callbacks. btn_end uses it
     * to choose between the start prompt (type 2) and the end prompt (type 3).
     */
    private boolean isStartRecord = false;

    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.btn_full_screen)
    ImageView btnFullScreen;
    @BindView(R.id.btn_full_screen_1)
    ImageView btnFullScreen1;
    @BindView(R.id.ff)
    FrameLayout ff;
    /**
     * Not bound by ButterKnife: the video tile, made and placed in onViewInit before setLocation
     * and setStatus use it.
     */
    View avRootView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_page)
    RelativeLayout rlPage;
    @BindView(R.id.rl11)
    LinearLayout rl11;
    @BindView(R.id.status_info)
    TextView statusInfo;
    @BindView(R.id.layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.btn_end)
    ImageView btnEnd;
    @BindView(R.id.btn_clear_next)
    ImageView btnClearNext;
    @BindView(R.id.btn_brush)
    ImageView btnBrush;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_pre_page)
    ImageView btnPrePage;
    @BindView(R.id.btn_next_page)
    ImageView btnNextPage;
    @BindView(R.id.btn_upload_course_ware)
    ImageView btnUploadCourseWare;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_clear_previous)
    ImageView btnClearPrevious;
    @BindView(R.id.btn_re_record)
    ImageView btnReRecord;
    @BindView(R.id.ll_whiteboard_tool_bar)
    WhiteboardToolBar llWhiteboardToolBar;
    @BindView(R.id.lin_portrait)
    LinearLayout linPortrait;
    /**
     * Role code read from preferences in onViewInit; isTeacher is derived from it.
     */
    private int identify;
    private boolean isTeacher;
    private String cid;
    private int roomId;
    private CustomPromptDialog mCustomPromptDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RecRoomClassPresenter createPresenter() {
        return new RecRoomClassPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.rec_room_class_layout;
    }

    @Override
    protected void onViewCreateBefore() {
        super.onViewCreateBefore();
        // Runs before the content view exists, so the screen opens in landscape. The full-screen
        // toggle in onViewClicked compares against this requested value.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Must run before any bound field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        //动态相机权限授权
        checkCameraAndMicPermission();

        // The launching Intent must carry a "data" Bundle with "cid" and "roomId". The presenter
        // later reads both through getcId and getRoomId.
        Bundle bundle = getIntent().getBundleExtra("data");

        cid = bundle.getString("cid");
        roomId = bundle.getInt("roomId");
        identify = PreferencesUtils.getInt(this, "identify");
        // Only code 2 counts as teacher; every other value is treated as a student.
        isTeacher = identify == 2 ? true : false;
        llWhiteboardToolBar.setVisibility(View.GONE);
        // The tile is built in code, not bound from the layout, and must exist before setLocation
        // removes and re-adds it.
        avRootView = new TXCloudVideoView(this);
        // true pins the tile to the top-right corner of rlBg, the placement that goes with the
        // landscape start.
        setLocation(true);
        // Students lose page navigation and rl11 here. portrait() later shows rl11 again whatever
        // the role.
        if (!isTeacher) {
            btnPrePage.setVisibility(View.GONE);
            btnNextPage.setVisibility(View.GONE);
            rl11.setVisibility(View.GONE);
        }
        // Built once and reused by every showChooseDialog call.
        mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);

        // 使屏幕常亮
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run here so showDrawParamsDialog finds drawParamsDialog already built.
        initDialog();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest. At density 2.75, 70 dp
     * gives 192.5 + 0.5 = 193 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding. At density 2.0, 101 px gives 50.5 + 0.5 = 51 dp.
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 通过type获取文件
     */
    private void getFileByType(int type) {
        // Each type is a FilePickerDialog request code. The same code is reused as the activity
        // request code, so onActivityResult can tell which flow returned. An unknown type starts
        // nothing.
        switch (type) {
            case FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA://点击拍照
                // Kept in a field because the camera result does not hand the output Uri back.
                // onActivityResult's camera case reads it.
                fileUri = createCoverUri("", false);
                Intent intent_photo = new Intent(
                        "android.media.action.IMAGE_CAPTURE");
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // 如果不设置EXTRA_OUTPUT
                // getData()获取的是bitmap数据，是压缩后的
                startActivityForResult(intent_photo, FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA);
                break;
            case FilePickerDialog.REQUEST_IMAGE_STORE://点击读取文件
                // The album result arrives with its own Uri in data, which onActivityResult uses
                // instead of this field.
                fileUri = createCoverUri("_select", false);
                Intent intent_album = new Intent(
                        "android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                startActivityForResult(intent_album, FilePickerDialog.REQUEST_IMAGE_STORE);
                break;
            case FilePickerDialog.REQUEST_DOCUMENT_STORE:
                // Office documents, PDF and plain text: eight types in all.
                String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain"};
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                    if (mimeTypes.length > 0) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                } else {
                    // Older pickers get one "|"-joined string, and substring drops the trailing
                    // bar, so "a|b|" becomes "a|b". This relies on the array being non-empty.
                    String mimeTypesStr = "";
                    for (String mimeType : mimeTypes) {
                        mimeTypesStr += mimeType + "|";
                    }
                    intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), FilePickerDialog.REQUEST_DOCUMENT_STORE);
                break;
        }
    }

    /**
     * Output target for the camera, read back by onActivityResult's camera case.
     */
    private Uri fileUri;
    /**
     * Output target for the crop, set on each startPhotoZoom call.
     */
    private Uri cropUri;

    private Uri createCoverUri(String type, boolean isCrop) {
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and leaves only through mPresenter.exit(), and only when
        // onQuitClsssroom() allows it. Other keys, such as volume, get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onQuitClsssroom()) {
                mPresenter.exit();
            }
        }
        // Back is always reported as handled, even when onQuitClsssroom refuses, so the system
        // never closes the activity on its own.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Gate for leaving the class, shared by the back key, the back button and isExit. It returns
     * true here, so exit happens with no prompt.
     */
    public boolean onQuitClsssroom() {
        return true;
    }

    /**
     * The buttons are reset on each call, so confirming runs the latest type. 1 exits, 2 starts
     * recording, 3 ends it with 0, and 4 ends it with 1 (records again). Any other type only
     * dismisses the dialog.
     */
    public void showChooseDialog(String msg, final int type) {
        // The dialog is created in onViewInit, so calls made before that do nothing.
        if (mCustomPromptDialog != null) {
            mCustomPromptDialog.setTitle("温馨提示");
            mCustomPromptDialog.setMessage(msg);
            mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                }
            });
            mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                    if (type == 1) {
                        mPresenter.exit();
                    } else if (type == 2) {
                        mPresenter.startRecordScreen(roomId, isTeacher, true);
                    } else if (type == 3) {
                        mPresenter.endRecordScreen(0);
                    } else if (type == 4) {
                        mPresenter.endRecordScreen(1);
                    }
                }
            });

            mCustomPromptDialog.show();
        }
    }


    /**
     * Fixed 140x70 dp tile. Removing it before adding keeps repeated calls from adding it twice.
     * true places it at top-right; false places it under ff with a 50 dp top margin, still
     * right-aligned.
     */
    private void setLocation(boolean isPortrait) {
        rlBg.removeView(avRootView);
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(dp2px(140), dp2px(70));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
        if (isPortrait) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.BELOW, R.id.ff);
            lp.setMargins(0, dp2px(50), 0, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        avRootView.setLayoutParams(lp);
        rlBg.addView(avRootView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed picks are dropped before any request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA:
                // The camera wrote to the Uri it was given as EXTRA_OUTPUT, so that field, not
                // data, is what gets cropped.
                startPhotoZoom(fileUri);
                break;
            case FilePickerDialog.REQUEST_IMAGE_STORE:
                // The gallery returns a content Uri. It is turned into a file path and back into a
                // Uri for the crop app; when no path resolves, nothing is cropped.
                String path = com.evvarix.xtk.util.Utils.getPath(this, data.getData());
                if (path != null) {
                    Log.d("", "startPhotoZoom->path:" + path);
                    File file = new File(path);
                    startPhotoZoom(com.evvarix.xtk.util.Utils.getUriFromFile(this, file));
                }
                break;
        }
    }

    /**
     * return-data false makes the crop write its JPEG to cropUri instead of sending a bitmap in
     * the result Intent. The read and write grants let the crop app reach the source and target
     * Uris.
     */
    public void startPhotoZoom(Uri uri) {
        cropUri = createCoverUri("_crop", true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_CHOOSE);
    }

    @Override
    public boolean isExit() {
        return onQuitClsssroom();
    }

    @Override
    public void setStatus(boolean hide) {
        // GONE frees the tile's space in rlBg, not just its pixels.
        if (hide) {
            avRootView.setVisibility(View.GONE);
        } else {
            avRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecvText(String msg1) {
        // Messages build up for the life of the activity; nothing here clears msg.
        msg += "\r\n" + msg1;
    }

    @Override
    public void setWhiteboard() {

    }

    @Override
    public String getcId() {
        return cid;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public boolean getIsTeacher() {
        return isTeacher;
    }

    @Override
    public void initWhiteboard(String agoraToken) {

    }

    @Override
    public void startRecordScreen(boolean isStartSuccess) {
        // Stores whether the start succeeded, so a failed start leaves the next btn_end prompting
        // to start again.
        isStartRecord = isStartSuccess;
    }

    @Override
    public void endRecordScreen(boolean isStartSuccess) {
        // Stores the negation: a successful end (true) clears the flag, and a failed end (false)
        // keeps it set, so btn_end goes on offering to end.
        isStartRecord = !isStartSuccess;
    }


    /**
     * Used when the requested orientation is landscape. It requests portrait, hides rlPage and
     * rl11, shows linPortrait, and moves the tile under ff.
     */
    private void landScape() {
        rlPage.setVisibility(View.GONE);
        back.setImageResource(R.mipmap.chevron_left);
        btnFullScreen.setImageResource(R.mipmap.minimize_2);
        setLocation(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        linPortrait.setVisibility(View.VISIBLE);
        rl11.setVisibility(View.GONE);
    }


    /**
     * Reverses landScape(): back to landscape, tile at top-right, rlPage and rl11 visible,
     * linPortrait hidden.
     */
    private void portrait() {
        rlPage.setVisibility(View.VISIBLE);
        back.setImageResource(R.mipmap.close_2);
        btnFullScreen.setImageResource(R.mipmap.minimize_2);
        setLocation(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        linPortrait.setVisibility(View.GONE);
        rl11.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.back, R.id.btn_pre_page, R.id.btn_next_page, R.id.btn_full_screen, R.id.btn_full_screen_1,
            R.id.btn_end, R.id.btn_upload_course_ware, R.id.btn_brush, R.id.btn_clear, R.id.btn_clear_previous, R.id.btn_clear_next, R.id.btn_re_record})
    public void onViewClicked(View view) {
        // Clicks flagged as fast repeats for the same view id are dropped entirely, so a double
        // tap cannot open two dialogs.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.btn_re_record:
                    // Type 4 ends the recording with argument 1 on confirm.
                    showChooseDialog("是否重新开始录播", 4);
                    break;
                case R.id.btn_clear_previous:
                    onRevokeClick();
                    break;
                case R.id.btn_clear_next:
                    onRedoClick();
                    break;
                case R.id.btn_upload_course_ware:
                    mPresenter.toDealSlectCourse();
                    break;
                case R.id.btn_clear:
                    onClearClick();
                    break;
                case R.id.btn_brush:
                    onPenClick();
                    break;
                case R.id.btn_end:
                    if (!isStartRecord) {
                        showChooseDialog("是否开始录播", 2);
                    } else {
                        showChooseDialog("是否结束录播", 3);
                    }
                    break;
                case R.id.btn_full_screen:
                case R.id.btn_full_screen_1:
                    // getRequestedOrientation returns the last value set here or in
                    // onViewCreateBefore, so either button flips between the two layouts.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        landScape();
                    } else {
                        portrait();
                    }
                    break;
                case R.id.back:
                    // Same exit path as the hardware back key in onKeyDown.
                    if (onQuitClsssroom()) {
                        mPresenter.exit();
                    }
                    break;
            }
        }

    }

    /**
     * 添加资料
     */
    private void onFileClick() {
        showFilePickerDialog();
    }

    /**
     * 点击清除
     */
    private void onClearClick() {
    }

    /***
     * 前进
     */
    private void onRedoClick() {
    }

    /**
     * 后退
     */
    private void onRevokeClick() {
    }

    private void onPenClick() {
        showDrawParamsDialog();

    }

    WhiteboardDrawToolBarDialog drawParamsDialog;
    TextConfigDialog textConfigDialog;


    private void showDrawParamsDialog() {
        // The isShowing check keeps a second tap from calling show on a dialog already on screen.
        if (!drawParamsDialog.isShowing()) {
            drawParamsDialog.show();
        }
    }

    /**
     * Builds both whiteboard dialogs once. Each is sized to 80% of the display width; on a 1920 px
     * wide display that is 1536 px.
     */
    private void initDialog() {
        /**
         * 显示笔/文本宽和长
         */
        drawParamsDialog = new WhiteboardDrawToolBarDialog(getContext(), R.style.invitedialog, null);
        Window window = drawParamsDialog.getWindow();
        //获取和mDialog相关的属性
        Display d = drawParamsDialog.getWindow().getWindowManager().getDefaultDisplay();
        // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();
        //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8f); //宽度为屏幕的80%
        drawParamsDialog.getWindow().setAttributes(p);     //设置生效

        drawParamsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });


        /**
         * 显示字体大小/颜色
         */
        textConfigDialog = new TextConfigDialog(getContext(), R.style.invitedialog);

        Window textwindow = textConfigDialog.getWindow();
        //获取和mDialog相关的属性
        Display textdisplay = textConfigDialog.getWindow().getWindowManager().getDefaultDisplay();
        // 为获取屏幕宽、高
        WindowManager.LayoutParams attributes = textwindow.getAttributes();
        //获取对话框当前的参数值
        attributes.width = (int) (textdisplay.getWidth() * 0.8f); //宽度为屏幕的80%
        textConfigDialog.getWindow().setAttributes(attributes);     //设置生效

        textConfigDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * Builds a new picker on every call, pinned to the bottom at full display width. The chosen
     * type goes straight to getFileByType.
     */
    private void showFilePickerDialog() {
        FilePickerDialog filePickerDialog = new FilePickerDialog(getContext(), R.style.invitedialog, new WhiteboardToolBar.FilePickerClickListener() {
            @Override
            public void onFilePickerClick(int type) {
                getFileByType(type);
            }
        });
        Window w = filePickerDialog.getWindow();
        Display d = w.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        p.width = d.getWidth();
        filePickerDialog.getWindow().setAttributes(p);     //设置生效
        filePickerDialog.setCanceledOnTouchOutside(true);
        filePickerDialog.setCancelable(true);
        filePickerDialog.show();
    }

    @Override
    public AutoData custom() {
        return null;
    }

}

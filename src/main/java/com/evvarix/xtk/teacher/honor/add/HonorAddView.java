/*
 * Shows an honor entry or a form to add one, chosen by the "data" bundle in the launch intent.
 * Type 1 opens an editable form with a save action. Any other value shows the parceled HonorBean
 * read-only, and that includes type 0, which is also what an absent bundle leaves. In add mode, an
 * album or camera image is sent to the system crop activity, which writes to one fixed file. The
 * cropped file is then decoded for display, and imageUri keeps pointing at it for saveData. Saving
 * checks the text, the image and the start date in turn, then hands them to the presenter. Picked
 * dates come back through setStartTime and setEndTime.
 */
package com.evvarix.xtk.teacher.honor.add;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.HonorBean;
import com.evvarix.xtk.util.ActivityUtil;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.imagepreview.Info;
import com.evvarix.xtk.util.imagepreview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HonorAddView extends PresenterActivity<HonorAddPresenter> implements IHonorAddView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ed_honor_desc)
    EditText edHonorDesc;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_add_honor_image)
    TextView tvAddHonorImage;
    @BindView(R.id.iv_image_honor)
    ImageView ivImageHonor;

    private HonorBean honorBean;
    private int type;//0查看 1添加


    private PopupWindow pop;
    private String imgName = "image";
    /**
     * These request codes are passed to startActivityForResult and matched again in
     * onActivityResult to tell album, camera and crop results apart.
     */
    private static final int CROP_RESULT_CODE = 3;
    private static final int ALBUM_RESULT_CODE = 1;
    private static final int CAMERA_RESULT_CODE = 2;
    /**
     * Set only when a camera result arrives on an API level below 24. It points at the fixed
     * capture file named by imgName.
     */
    private File tempFile;
    /**
     * This is the single crop output location in the external storage root, so each crop
     * overwrites the same file.
     */
    private final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    /**
     * When not null, this names the crop output file. saveData requires it to be set. It is
     * cleared on delete, on a decode failure, or when a crop is cancelled while no image is shown.
     */
    private Uri imageUri = null;
    private String imgPathOri;                  //原图片的路径
    private Uri imgUriOri;
    /**
     * This is the camera output file on API 24 and above. onActivityResult reads it back to build
     * the content uri for cropping.
     */
    private File file;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public HonorAddPresenter createPresenter() {
        return new HonorAddPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_add_honor_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must happen before any of the bound fields below are used.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        Bundle bundle1 = getIntent().getBundleExtra("data");
        // Without the bundle, type keeps its default of 0 and honorBean stays null.
        if (bundle1 != null) {
            type = bundle1.getInt("type");
            honorBean = bundle1.getParcelable("honorBean");
        }
        if (type == 1) {
            //添加荣誉
            tvRightTitle.setText("保存");
            tvRightTitle.setTextColor(getResources().getColor(R.color.colorgreen1));
            edHonorDesc.setText("");
        } else {
            //查看荣誉
            tvRightTitle.setVisibility(View.INVISIBLE);
            edHonorDesc.setText(honorBean.getDesc());
            ivImageHonor.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.GONE);
            tvAddHonorImage.setVisibility(View.GONE);
            tvStartTime.setText(honorBean.getStarttime());
            // View mode has no crop target. The save action is also hidden, so nothing here can be
            // submitted.
            imageUri = null;
            // Turning off focus makes the description read-only without disabling the view.
            edHonorDesc.setFocusable(false);
            tvStartTime.setClickable(false);
            if (!TextUtils.isEmpty(honorBean.getPic())) {
                // The preview gets the thumbnail's drawable as it is at this moment, before
                // Glide's load finishes and replaces it.
                photoview.setImageDrawable(ivImageHonor.getDrawable());
                Glide.with(getContext()).load(honorBean.getPic())
                        .asBitmap().centerCrop()
                        .into(ivImageHonor);
            }
        }

    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        // The end date is shown with a " - " prefix so it reads as the end of a range after the
        // start date.
        tvEndTime.setText(" - " + time);
    }

    @OnClick({R.id.image_back_view, R.id.tv_right_title, R.id.tv_add_honor_image, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_del, R.id.iv_image_honor})
    public void onViewClicked(View view) {
        // The fast double-click check is keyed by view id. iv_image_honor is bound here but has no
        // case below, so clicking it only hides the keyboard.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            hideSoftKeyboard(getContext()); //点击收回键盘
            switch (view.getId()) {
                case R.id.tv_add_honor_image:
                    showPop();
                    break;
                case R.id.tv_start_time:
                    mPresenter.selectTime(0);
                    break;
                case R.id.tv_end_time:
                    mPresenter.selectTime(1);
                    break;
                // Deleting returns the screen to its add-image state. With imageUri cleared,
                // saveData rejects the form until a new crop succeeds, and the next cropPic sets
                // the fixed location again.
                case R.id.iv_del:
                    ivImageHonor.setVisibility(View.GONE);
                    ivDel.setVisibility(View.GONE);
                    tvAddHonorImage.setVisibility(View.VISIBLE);
                    imageUri = null;
                    break;
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.tv_right_title:
                    saveData();
                    break;
            }
        }
    }

    /**
     * The keyboard is hidden through the description field's window token, and nothing happens if
     * that field or the context is null.
     */
    private void hideSoftKeyboard(Context context) {
        if (edHonorDesc != null) {
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(edHonorDesc.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. For example, filled-in
     * text with no image gives the upload-image message, and the date is not checked.
     */
    public void saveData() {
        String desc = edHonorDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastMsgUtil.ToastMsg(getContext(), "请输入内容");
            return;
        }
        if (imageUri==null) {
            ToastMsgUtil.ToastMsg(getContext(), "请上传荣誉图片");
            return;
        }
        // The uploaded path is the local crop file's path. The presenter uploads it and swaps in
        // the server path.
        String pic = imageUri.getPath();
        if (TextUtils.isEmpty(pic)) {
            ToastMsgUtil.ToastMsg(getContext(), "请上传荣誉图片");
            return;
        }
        // The start time is the text the picker wrote, a formatted year-month-day string, not a
        // raw date.
        String starttime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(starttime)) {
            ToastMsgUtil.ToastMsg(getContext(), "请选择时间");
            return;
        }
        // The end time is passed as an empty string.
        mPresenter.honorData(desc, pic, starttime, "");
    }


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv11)
    TextView tv11;
    private Info mInfo;

    /**
     * Sets a click on the full-screen preview that animates it back to mInfo, then hides it and
     * shows ll again.
     */
    private void clickImage() {
        //点击退出图片
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoview.animaTo(mInfo,
                        new Runnable() {
                            @Override
                            public void run() {
                                photoview
                                        .setVisibility(View.GONE);
                                ll.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the full-screen preview is showing, Back closes the preview instead of leaving the
        // screen.
        if (photoview.getVisibility() == View.VISIBLE) {
            photoview.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    photoview.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a bottom sheet offering album, camera or cancel. The window is dimmed to half opacity
     * while the sheet is open and restored when it is dismissed.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because PopupWindow needs one for outside touches to
        // dismiss it on older platform versions.
        pop.setBackgroundDrawable(new ColorDrawable(0));

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置屏幕透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        //在Pop内容区域外点击使pop回复功能并且屏幕区域恢复透明
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        //设置屏幕弹出和消失的动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        openSysAlbum();
                        break;
                    case R.id.tv_camera:
                        // Below API 24 a plain file uri can be handed to the camera. From API 24
                        // on, a file uri in an intent throws FileUriExposedException, so the
                        // FileProvider variant is used.
                        if (Build.VERSION.SDK_INT < 24) {
                            openSysCamera();
                        } else {
                            openSysCamera1();
                        }

                        break;
                }
                //关闭弹窗
                closePopupWindow();
            }
        };
        // One listener serves all three options. Cancel has no case in the switch, so it only
        // closes the sheet.
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Dismissing the window triggers its dismiss listener, which restores the window's opacity.
     * The reference is then dropped so a new sheet is built next time.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * 打开系统相机
     */
    private void openSysCamera() {
        // The photo is written to the fixed file imgName in the external storage root. On API
        // levels below 24, onActivityResult opens that same path again.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建拍照存储的图片文件
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imgName)));
        startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);
    }

    /**
     * 适配Android 7.0
     */
    private void openSysCamera1() {
        // Each capture gets a fresh, uniquely named file. If creating it throws, file keeps its
        // previous value, and when that value is null no camera starts.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < 24) {
                //Android 7.0以下的使用原来的方法
                imgUriOri = Uri.fromFile(file);
            } else {
                //对目标版本大于或等于Android 7.0的处理
                //将file转换成content://格式的uri
                imgUriOri = FileProvider.getUriForFile(getContext(),
                        "com.evvarix.xtk.provider",
                        file);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);
        }
    }

    /**
     * Creates an empty jpg in the app's external Pictures/OriPicture folder. createTempFile adds
     * random characters after the timestamp prefix, so two captures in the same second still get
     * separate files.
     */
    private File createOriImageFile() throws IOException {
        // Create an image file name
        String imgNameOri = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // 保存原始图片的路径
        File pictureDirOri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).
                getAbsolutePath() + "/" +"OriPicture");

        if(!pictureDirOri.exists()){
            pictureDirOri.mkdirs();
        }
        File image = File.createTempFile(
                imgNameOri,         /* prefix */
                ".jpg",             /* suffix */
                pictureDirOri       /* directory */
        );

        imgPathOri = image.getAbsolutePath();
        return image;
    }

    /**
     * 打开系统相册
     */
    private void openSysAlbum() {
        // ACTION_PICK on the images collection returns the chosen image's content uri in the
        // result's data.
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each branch then acts on requestCode.
        if (resultCode != RESULT_OK) {
            // A cancelled crop clears imageUri only when no image is on screen, which ivDel being
            // hidden shows. An image already shown stays valid for saving.
            if (requestCode == CROP_RESULT_CODE && ivDel.getVisibility() != View.VISIBLE) {
                imageUri = null;
            }
            return;
        }
        switch (requestCode) {
            case ALBUM_RESULT_CODE: {//相册
                // An album pick returns a content uri, which goes straight to cropping.
                if (data != null && data.getData() != null) {
                    Uri orgUri = data.getData();
                    cropPic(orgUri);
                }
                break;
            }
            case CAMERA_RESULT_CODE: {//相机
                // Below API 24, the fixed capture file is reopened as a file uri. From API 24 on,
                // the capture file is turned into a MediaStore content uri before cropping.
                if (Build.VERSION.SDK_INT < 24) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), imgName);
                    Uri orgUri = Uri.fromFile(tempFile);
                    cropPic(orgUri);
                } else {
                    // 7.0兼容之后的图片裁剪
                    cropPic(getImageContentUri(file));
                }
                break;
            }
            case CROP_RESULT_CODE:
                try {
                    ivImageHonor.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.VISIBLE);
                    tvAddHonorImage.setVisibility(View.GONE);
                    //onActivityResult是不能直接获取文件信息的，需要通过ContentResolver获得inputStream，才能获得文件
                    Bitmap bm = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream((imageUri)));
                    ivImageHonor.setImageBitmap(bm);
                    // The preview view receives the same drawable as the thumbnail.
                    photoview.setImageDrawable(ivImageHonor.getDrawable());

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ivImageHonor.setVisibility(View.GONE);
                    ivDel.setVisibility(View.GONE);
                    tvAddHonorImage.setVisibility(View.VISIBLE);
                    imageUri = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     */
    private void cropPic(Uri orgUri) {
        // A null source does nothing, which happens when getImageContentUri finds no MediaStore
        // row and no file.
        if (orgUri != null) {
            // The fixed location is only set when imageUri is empty, so repeat crops keep writing
            // to the same target.
            if (imageUri == null) {
                imageUri = Uri.parse(IMAGE_FILE_LOCATION);
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(orgUri, "image/*");
            intent.putExtra("crop", "true");
            //设置输出尺寸
            if (ActivityUtil.isScreenOriatationPortrait(getContext())) {
                intent.putExtra("outputX", 600);
                intent.putExtra("outputY", 800);
            } else {
                intent.putExtra("outputX", 800);
                intent.putExtra("outputY", 600);
            }
            //是否返回数据
            intent.putExtra("return-data", false);
            //设置输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //输出格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            //关闭人脸识别
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, CROP_RESULT_CODE);
        }
    }


    /**
     * 转换uri
     */
    private Uri getImageContentUri(File imageFile) {
        // Finds the MediaStore row whose DATA column equals the file's path and builds its content
        // uri from the row id, so id 42 gives .../images/media/42. With no such row and an
        // existing file, it inserts a new row and returns that row's uri. Otherwise it returns
        // null.
        Uri url = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            url = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                url = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both the found and not-found paths before returning.
        if (cursor != null) {
            cursor.close();
        }
        return url;
    }

}

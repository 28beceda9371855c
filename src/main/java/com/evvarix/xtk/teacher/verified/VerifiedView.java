/*
 * Activity screen where the user enters a real name, an ID number and an ID photo, then submits
 * them through VerifiedPresenter. The photo comes from the album or the camera and always passes
 * through the system crop activity. The crop result, written to one shared temp file, becomes
 * imageUri, and onActivityResult drives this chain through three request codes. On submit, a
 * freshly cropped image is uploaded first and its returned server path is submitted afterwards,
 * while an already uploaded path in pic is submitted directly. When the screen is opened with
 * earlier data, the ID number is shown masked, and getNum returns the stored full number as long
 * as the mask is untouched.
 */
package com.evvarix.xtk.teacher.verified;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ActivityUtil;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.imagepreview.Info;
import com.evvarix.xtk.util.imagepreview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：实名认证
 **/
public class VerifiedView extends PresenterActivity<VerifiedPresenter> implements IVerifiedView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_identity_number)
    EditText tvIdentityNumber;
    @BindView(R.id.tv_real_name)
    EditText tvRealName;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.iv_image_Avatar)
    ImageView ivImageAvatar;
    @BindView(R.id.tv_verified_image)
    TextView tvVerifiedImage;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    /**
     * Bottom sheet for choosing album or camera; it is set back to null after dismissal, so a
     * repeated closePopupWindow does nothing.
     */
    private PopupWindow pop;
    /**
     * File name under the external storage root that the pre-N camera path writes to and that
     * onActivityResult reads back from.
     */
    private String imgName = "image";
    private File tempFile;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: album pick,
     * camera capture and crop.
     */
    private static final int ALBUM_RESULT_CODE = 1;
    private static final int CAMERA_RESULT_CODE = 2;
    private static final int CROP_RESULT_CODE = 3;
    /**
     * Single file URI that every crop writes to and that becomes imageUri once a crop succeeds, so
     * each new crop overwrites the previous image.
     */
    private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";//temp file
    /**
     * Null until the first crop completes, and again after the delete button. Submit uses it to
     * decide whether a new image must be uploaded first.
     */
    private Uri imageUri;//The Uri to store the big bitmap

    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private Info mInfo;
    /**
     * Camera output file for Android N and later. It is read again in onActivityResult to build a
     * content Uri, so it must still be set when the camera returns.
     */
    private File file;
    /**
     * pic holds the server path of an already uploaded image, taken from the launching intent and
     * cleared by delete; submit reuses it when no new crop exists.
     */
    private String imgPathOri, pic;
    /**
     * 原始图片 uri
     */
    private Uri imgUriOri;
    /**
     * Full, unmasked ID number from the launching intent; getNum returns it while the field still
     * shows the masked form.
     */
    private String no = "";

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public VerifiedPresenter createPresenter() {
        return new VerifiedPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.verified_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Views must be bound before any of the following lines, since each of them touches a
        // bound field.
        ButterKnife.bind(this);
        this.setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvRightTitle.setText("完成");
        tvRightTitle.setTextColor(getResources().getColor(R.color.colorgreen1));
        // The delete button starts hidden and appears only once an image is present.
        ivDel.setVisibility(View.GONE);
        photoview.enable();

        Intent intent = getIntent();
        // An intent carrying "no" means the screen was opened with an earlier submission, which is
        // shown pre-filled.
        if (intent.hasExtra("no")) {
            no = intent.getStringExtra("no");
            String name = intent.getStringExtra("name");
            String mPic = intent.getStringExtra("pic");
            StringBuilder sb = new StringBuilder();
            sb.append(no);
            // Expects at least 14 characters. Characters 4 to 13 are replaced by eight asterisks,
            // so an 18-character number becomes 16 characters: its first 4, eight asterisks, and
            // its last 4.
            sb.replace(4, 14, "********");
            tvIdentityNumber.setText(sb.toString());
            tvRealName.setText(name);
            ivImageAvatar.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.VISIBLE);
            tvVerifiedImage.setVisibility(View.GONE);
            pic = mPic;
            // An empty pic skips the image load, although the image view has already been made
            // visible.
            if (!TextUtils.isEmpty(pic)) {
                GlideUtil.LoadImg(getContext(), ivImageAvatar, pic);
            }

            // Only states 4 and 1 keep the fields, the delete button and the submit action usable.
            // Any other value, including the default 0 when the extra is missing, makes the screen
            // read-only.
            int state = intent.getIntExtra("state", 0);
            if (state == 4 || state == 1) {
                tvRealName.setEnabled(true);
                tvRealName.setFocusable(true);
                tvIdentityNumber.setEnabled(true);
                tvIdentityNumber.setFocusable(true);
                ivDel.setVisibility(View.VISIBLE);
                tvRightTitle.setVisibility(View.VISIBLE);
            } else {
                tvRealName.setEnabled(false);
                tvRealName.setFocusable(false);
                tvIdentityNumber.setEnabled(false);
                tvIdentityNumber.setFocusable(false);
                ivDel.setVisibility(View.GONE);
                tvRightTitle.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_del, R.id.tv_verified_image, R.id.tv_right_title, R.id.tv_back_view, R.id.image_back_view})
    public void onViewClicked(View view) {
        // Clicks that ButtonUtils reports as a fast double click on the same view id are ignored,
        // and the keyboard is hidden before any action runs.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            hideSoftKeyboard(getContext());
            switch (view.getId()) {
                case R.id.iv_del:
                    ivImageAvatar.setVisibility(View.GONE);
                    ivDel.setVisibility(View.GONE);
                    tvVerifiedImage.setVisibility(View.VISIBLE);
                    // Clearing both imageUri and pic makes submit ask for a new picture instead of
                    // reusing the old one.
                    imageUri = null;
                    pic = "";
                    break;
                case R.id.tv_verified_image:
                    showPop();
                    break;
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.tv_right_title:
                    // Checks run in the order name, number, image, so the first missing item is
                    // the one reported.
                    if (tvRealName.getText().toString().isEmpty()) {
                        ToastMsgUtil.ToastMsg(this, "请填写真实姓名");
                    } else if (tvIdentityNumber.getText().toString().isEmpty()) {
                        ToastMsgUtil.ToastMsg(this, "请填写身份证号");
                    } else if (imageUri == null) {
                        if (TextUtils.isEmpty(pic)) {
                            ToastMsgUtil.ToastMsg(getContext(), "请上传身份证图片");
                        } else {
                            // 图片已上传过，直接提交
                            mPresenter.sendVerified(pic);
                        }

                    } else {
                        if (TextUtils.isEmpty(imageUri.getPath())) {
                            ToastMsgUtil.ToastMsg(getContext(), "请上传身份证图片");
                        } else {
                            // A new crop exists: the cropped file is uploaded as type 1, and the
                            // presenter sends the verification only after the upload returns a
                            // server path.
                            mPresenter.sendUploadCourseware(imageUri.getPath(), 1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void hideSoftKeyboard(Context context) {
        // Uses the name field's window token; the call hides the soft input of the whole window
        // that field belongs to.
        if (tvRealName != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(tvRealName.getWindowToken(), 0);
            }
        }
    }


    private void clickImage() {
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoview.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        photoview.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the enlarged photo view is showing, Back animates it closed and restores the main
        // layout instead of leaving the screen.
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

    private void showPop() {

        // Builds a new popup on each call and dims the activity to half opacity while it is open.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);

        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the content.
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Restores full opacity on dismissal, so every way of closing the popup undoes the
        // dimming: an outside touch, cancel or a choice.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        openSysAlbum();
                        break;
                    case R.id.tv_camera:
                        if (Build.VERSION.SDK_INT < 24) {
                            openSysCamera();
                        } else {
                            openSysCamera1();
                        }


                        break;
                    default:
                        break;
                }
                // Every choice, including cancel, closes the popup after acting.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Setting pop to null after dismiss turns a second call into a no-op.
            pop = null;
        }
    }

    /**
     * 打开系统相机
     */
    private void openSysCamera() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imgName)));
        startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);

    }

    private void openSysCamera1() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If file creation fails, file keeps its previous value; with no earlier file, no
            // camera is launched.
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imgUriOri = Uri.fromFile(file);
            } else {
                // The authority must match a FileProvider declared in the app manifest, otherwise
                // getUriForFile throws.
                imgUriOri = FileProvider.getUriForFile(getContext(), "com.evvarix.xtk.provider", file);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(intent, CAMERA_RESULT_CODE);
        }
    }

    private File createOriImageFile() throws IOException {
        // The name is HomePic_ plus a yyyyMMdd_HHmmss timestamp. createTempFile appends random
        // digits and .jpg, so two captures in the same second still get distinct files.
        String imgNameOri = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The file goes under OriPicture in the app-specific external Pictures directory, which is
        // created on first use.
        File pictureDirori = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!pictureDirori.exists()) pictureDirori.mkdirs();
        File image = File.createTempFile(imgNameOri, ".jpg", pictureDirori);
        // 保存临时图片路径
        imgPathOri = image.getAbsolutePath();
        return image;
    }

    /**
     * 打开系统相册
     */
    private void openSysAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in shared external storage; the chosen item comes back as
        // data.getData().
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_RESULT_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ALBUM_RESULT_CODE:
                // 相册
                if (data != null && data.getData() != null) {
                    // Album results are checked only for data, not for resultCode; a cancelled
                    // pick returns no data and is skipped.
                    cropPic(data.getData());
                }
                break;
            case CAMERA_RESULT_CODE:
                // Android7.0 无法直接拍照传uri，用拍照生成的文件创建新文件传uri
                if (resultCode != RESULT_OK) {
                    break;
                }

                // Before N, the camera wrote to the imgName file at the storage root. From N on,
                // the FileProvider file is turned into a MediaStore content Uri for the crop
                // activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), imgName);
                    cropPic(Uri.fromFile(tempFile));
                } else {
                    cropPic(getImageContentUri(file));
                }

                break;
            case CROP_RESULT_CODE:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The crop wrote to the shared temp file, so imageUri points there from now on and
                // submit will upload it.
                imageUri = Uri.parse(IMAGE_FILE_LOCATION);
                InputStream in = null;
                try {
                    ivImageAvatar.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.VISIBLE);
                    tvVerifiedImage.setVisibility(View.GONE);
                    in = getContext().getContentResolver().openInputStream(imageUri);
                    // Decodes the full cropped bitmap for the preview and shares its drawable with
                    // the photo view used for enlargement.
                    ivImageAvatar.setImageBitmap(BitmapFactory.decodeStream(in));
                    photoview.setImageDrawable(ivImageAvatar.getDrawable());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the stream is released even when an exception is thrown
                    // while opening or decoding.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    //裁剪截取图片
    private void cropPic(Uri localUri) {
        // A null Uri, for example from getImageContentUri when the file is missing, starts no crop
        // and leaves the current image unchanged.
        if (localUri != null) {
            // Every crop writes to the same temp file; imageUri is set once a crop completes.
            //Crop the captured image using an other intent
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(localUri, "image/*");
            cropIntent.putExtra("crop", "true");
            // The output size follows the screen orientation: 600x800 in portrait, 800x600 in
            // landscape.
            if (ActivityUtil.isScreenOriatationPortrait(getContext())) {
                cropIntent.putExtra("outputX", 600);
                cropIntent.putExtra("outputY", 800);
            } else {
                cropIntent.putExtra("outputX", 800);
                cropIntent.putExtra("outputY", 600);
            }
            // With return-data false the result is written to EXTRA_OUTPUT rather than returned in
            // the intent, so onActivityResult reads it from IMAGE_FILE_LOCATION.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(IMAGE_FILE_LOCATION));
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true);
            startActivityForResult(cropIntent, CROP_RESULT_CODE);
        }
    }

    // 将文件路径转换为content://样式的uri
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // When the file is not indexed yet, a new MediaStore row is inserted for it and the
            // Uri returned by insert is used; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    @Override
    public String getName() {
        return tvRealName.getText().toString();
    }

    @Override
    public String getNum() {
        // An asterisk in the field means the masked value is untouched, so the stored full number
        // is returned. Once the user retypes the number without asterisks, the typed text is
        // returned instead.
        return tvIdentityNumber.getText().toString().contains("*") ? no : tvIdentityNumber.getText().toString();
    }
}

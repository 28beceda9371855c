/*
 * Screen for entering or editing one education record: a degree picked from the presenter's list,
 * a school name, a start time and a certificate image. saveData validates these fields and hands
 * them to the presenter's honorData. When the launching intent carries a "school" extra,
 * onViewInit prefills the fields and image and, depending on the "state" extra, either leaves them
 * editable or locks them and hides the save and delete controls. The image comes from the system
 * album or camera through a bottom popup. Each result goes through cropPic, and the crop output
 * written to imageUri is shown in ivImageHonor. select, pic and imageUri are the state these paths
 * share with saveData.
 */
package com.evvarix.xtk.teacher.degree;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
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
import com.evvarix.xtk.teacher.Bean.HonorBean;
import com.evvarix.xtk.util.ActivityUtil;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.DegreeSelectDialog;
import com.evvarix.xtk.util.imagepreview.Info;
import com.evvarix.xtk.util.imagepreview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加我的学历
 *
 */
public class DegreeAddView extends PresenterActivity<DegreeAddPresenter> implements IDegreeAddView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.ed_honor_desc)
    TextView edHonorDesc;
    @BindView(R.id.ed_school)
    EditText edSchool;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_add_honor_image)
    TextView tvAddHonorImage;
    @BindView(R.id.iv_image_honor)
    ImageView ivImageHonor;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    /**
     * 相册打开
     */
    private static final int ALBUM_RESULT_CODE = 1;
    /**
     * 相机打开
     */
    private static final int CAMERA_RESULT_CODE = 2;
    /**
     * 裁剪结果图片显示
     */
    private static final int CROP_RESULT_CODE = 3;

    /**
     * 暂存拍完(或拍完加裁剪)的图片路径
     */
    private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath()
            + "/temp.jpg";
    /**
     * Used only below API 24: openSysCamera writes the photo under this name at the external
     * storage root, and onActivityResult reads that same file back before cropping.
     */
    private String imgName = "image";//打开相机拍摄的图片名称

    /**
     * Output target of the crop. cropPic sets it to IMAGE_FILE_LOCATION when it is null, and a
     * cancelled crop, a failed read or the delete button clears it. While it is non-null, saveData
     * uses its path instead of pic.
     */
    private Uri imageUri = null;//裁剪后的图片Uri

    /**
     * Set by showPop and reset to null by closePopupWindow after dismissing.
     */
    private PopupWindow pop;  //用来显示图片选择的popupWindow
    private File tempFile;
    private HonorBean honorBean;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.photoview)
    PhotoView photoview;
    //图片预览动画用的位置信息
    private Info mInfo;
    private int type;
    private DegreeSelectDialog degreeSelectDialog;
    /**
     * Zero-based index into mPresenter.getData() for the chosen degree; -1 means none chosen and
     * makes saveData stop with a toast.
     */
    private int select = -1;
    /**
     * Image location of an existing record, taken from the "pic" extra; saveData falls back to it
     * while imageUri is null, and deleting the image empties it.
     */
    private String pic="";
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public DegreeAddPresenter createPresenter() {
        return new DegreeAddPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_add_degree_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvRightTitle.setText("保存");
        tvRightTitle.setTextColor(getResources().getColor(R.color.colorgreen1));
        edHonorDesc.setText("");
        // Built once here; showDegreeDialog refreshes its data and listener on every open.
        degreeSelectDialog=new DegreeSelectDialog(this,0);
        Intent intent = getIntent();
        if(intent.hasExtra("school")){
            String time=intent.getStringExtra("time");
            String school=intent.getStringExtra("school");
            // A missing or zero extra leaves select at 0, which skips the label lookup below but
            // still passes saveData's -1 check.
            select=intent.getIntExtra("degree",0);
            pic = intent.getStringExtra("pic");
            if (select!=0){
                // The extra is the 1-based degree id the server keeps; select is a list index.
                select=select-1;
                // Clamps to the last entry, e.g. with 4 entries and an extra of 6, select becomes
                // 5 and then 3.
                if (select>=mPresenter.getData().size()){
                    select=mPresenter.getData().size()-1;
                }
                edHonorDesc.setText(mPresenter.getData().get(select));
            }
            edSchool.setText(school);
            tvStartTime.setText(time);
            // The image slot and delete button are shown even when pic is empty; Glide only loads
            // when pic has text.
            ivImageHonor.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.VISIBLE);
            tvAddHonorImage.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(pic)) {
                GlideUtil.LoadImg(getContext(), ivImageHonor, pic);
            }
            // States 1, 3 and 4 keep the form editable with save and delete shown; any other
            // value, including the default 0, makes it read-only.
            int state = intent.getIntExtra("state", 0);
            if(state == 4|| state == 1|| state == 3){
                edHonorDesc.setEnabled(true);
                edSchool.setEnabled(true);
                edSchool.setFocusable(true);
                tvStartTime.setEnabled(true);
                ivDel.setVisibility(View.VISIBLE);
                tvRightTitle.setVisibility(View.VISIBLE);
            }else {
                edHonorDesc.setEnabled(false);
                edSchool.setEnabled(false);
                edSchool.setFocusable(false);
                tvStartTime.setEnabled(false);
                ivDel.setVisibility(View.GONE);
                tvRightTitle.setVisibility(View.GONE);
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

    }

    @OnClick({R.id.ed_honor_desc, R.id.tv_start_time, R.id.iv_del, R.id.image_back_view, R.id.tv_right_title,R.id.tv_add_honor_image, R.id.ed_school})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeated taps on the same view within ButtonUtils' interval are dropped before anything
        // runs; otherwise the soft keyboard is hidden first. The ed_school click has no case
        // below, so for it this only hides the keyboard.
        if(ButtonUtils.isFastDoubleClick(id)){
            return;
        }else {
            hideSoftKeyboard(getContext());
        }
        switch (id) {
            case R.id.ed_honor_desc:
               showDegreeDialog();
                break;
            case R.id.tv_start_time:
                mPresenter.selectTime(0);
                break;
            case R.id.iv_del:
                ivImageHonor.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                tvAddHonorImage.setVisibility(View.VISIBLE);
                // Clearing both imageUri and pic makes saveData reject the form until a new image
                // is picked.
                imageUri=null;
                pic="";
                break;
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_right_title:
                saveData();
                break;
            case R.id.tv_add_honor_image:
                showPop();
                break;
        }

    }
    //收起键盘
    private void hideSoftKeyboard(Context context) {
        // Uses edHonorDesc's window token to dismiss the keyboard for this window; it returns
        // quietly if views are not bound yet.
        if (edHonorDesc == null || context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edHonorDesc.getWindowToken(), 0);
        }
    }

    private void showDegreeDialog() {
        // Data is set on each open so the dialog lists the presenter's current entries.
        degreeSelectDialog.setData(mPresenter.getData());
        degreeSelectDialog.setOnDismissListener(new DegreeSelectDialog.OnDismissListener() {
            @Override
            public void onDismiss(int position) {
                // -1 means no choice: the dialog is closed and the previous select and label are
                // kept; any other position becomes the new select and label.
                if (position==-1){
                    degreeSelectDialog.dismiss();
                }else {
                    select=position;
                    edHonorDesc.setText(mPresenter.getData().get(position));
                }
            }
        });
        degreeSelectDialog.show();
    }



    public void saveData() {
        // Checks run in the order degree, school, image, time, and the first failure shows its
        // toast and returns without calling the presenter.
        if (select==-1){
            ToastMsgUtil.ToastMsg(getContext(),"请选择学历");
            return;
        }
        String school=edSchool.getText().toString();
        if (TextUtils.isEmpty(school)){
            ToastMsgUtil.ToastMsg(getContext(),"请输入毕业院校");
            return;
        }
        String picPath;
        // A freshly cropped image takes priority: picPath is then the path part of imageUri,
        // otherwise the pic string exactly as received.
        if(imageUri==null){
            picPath=pic;
            if (TextUtils.isEmpty(picPath)){
                ToastMsgUtil.ToastMsg(getContext(),"请上传学历图片");
                return;
            }
        }else {
            picPath=imageUri.getPath();
            if (TextUtils.isEmpty(picPath)){
                ToastMsgUtil.ToastMsg(getContext(),"请上传学历图片");
                return;
            }
        }
       String starttime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(starttime)){
            ToastMsgUtil.ToastMsg(getContext(),"请选择时间");
            return;
        }
        // select is sent as the zero-based list index, not shifted back by one.
        mPresenter.honorData(select,picPath,school,starttime);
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


    /**
     * 拦截返回键显示或隐藏布局
     */
    @Override
    public void onBackPressed() {
        // While the enlarged preview is visible, Back animates it back using mInfo and restores
        // the form instead of leaving the screen.
        if(photoview.getVisibility()==View.VISIBLE){
            photoview.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    photoview.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 显示图片选择的PopupWindow
     */
    private void showPop() {

        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the non-null background
        // together with outside-touchable lets a tap outside dismiss the popup.
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the popup is up; the dismiss listener restores
        // alpha 1 however the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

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

        OnClickListener clickListener = new OnClickListener() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                case R.id.tv_album:
                    openSysAlbum();
                    break;

                case R.id.tv_camera:
                    int version = Build.VERSION.SDK_INT;
                    // Below API 24 the camera writes to a plain file URI at the storage root; from
                    // 24 on, openSysCamera1 passes a FileProvider URI instead.
                    if (version < 24) {
                        openSysCamera();
                    } else {
                        openSysCamera1();
                    }
                    break;
                default:
                    break;
                }
                // Every button, cancel included, closes the popup after its action.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * 关闭popWindow
     */
    public void closePopupWindow() {
        // Because pop is nulled after dismiss, a second call does nothing until showPop creates a
        // new popup.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * 打开系统相机
     */
    private void openSysCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imgName))); //imgName是打开相机拍摄后，保存在外部存储的图片名
        startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);
    }

    private File file;
    private String imgPathOri;
    private Uri imgUriOri;

    /**
     * 打开系统相机1
     */
    private void openSysCamera1() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// 创建存储照片的文件
        try {
            // On IOException, file keeps its previous value; if that is null, no camera is
            // started.
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // Reached only from API 24 on through showPop, so the FileProvider branch is the one
            // taken there.
            if (Build.VERSION.SDK_INT < 24) {  //老版本
                imgUriOri = Uri.fromFile(file);  //imgUriOri为File转Uri中间过渡品
            } else {   //新版本
                // The authority string has to match a declared FileProvider authority, or
                // getUriForFile throws.
                imgUriOri = FileProvider.getUriForFile(getContext(), "com.evvarix.xtk.provider", file); //通过FileProvider获取Uri
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);
        }
    }

    /**
     * 创建相机拍摄用的图片文件
     */
    private File createOriImageFile() throws IOException {
// Create an image file name
        String imgNameOri = "HomePic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
//取得应用定制目录，路径包： sdcard/Android/data/应用包/files/Pictures/OriPicture
        File pictureDirOri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/OriPicture");
        if (!pictureDirOri.exists()) {
            pictureDirOri.mkdirs();
        }
        // createTempFile puts random digits between prefix and suffix, so two shots taken in the
        // same second still get distinct files.
        File image = File.createTempFile(
                imgNameOri,  /* prefix */
                ".jpg",         /* suffix */
                pictureDirOri      /* directory */
        );
        imgPathOri = image.getAbsolutePath();
        return image;
    }

    /**
     * 打开系统相册
     */
    private void openSysAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop clears imageUri so a stale output is neither shown nor saved;
        // cancelling the album or camera leaves state untouched.
        if (resultCode != RESULT_OK) {
            if (requestCode == CROP_RESULT_CODE) {
                imageUri = null;
            }
            return;
        }
        switch (requestCode) {
        case ALBUM_RESULT_CODE:
            if (data != null && data.getData() != null) {
                cropPic(data.getData());
            }
            break;
        case CAMERA_RESULT_CODE:

            // This branch mirrors the one in showPop. Below 24 the photo is read back from imgName
            // at the storage root. Otherwise the file from openSysCamera1 is turned into a media
            // content URI for the crop app.
            int version = Build.VERSION.SDK_INT;
            if (version < 24) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        imgName);

                cropPic(Uri.fromFile(tempFile));
            } else {
                cropPic(getImageContentUri(file));
            }

            break;
        case CROP_RESULT_CODE:
            try {
                ivImageHonor.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                tvAddHonorImage.setVisibility(View.GONE);
                // imageUri is the crop output set in cropPic; if opening it throws
                // FileNotFoundException, the catch reverts the image slot and clears imageUri.
                InputStream in = getContext().getContentResolver().openInputStream(imageUri);
                try {
                    ivImageHonor.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The preview view gets the same drawable for the enlarged display.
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
     *
     * 图片裁剪
     *
     * @param data
     *            原始图片
     */
    private void cropPic(Uri data) {   //data为原始图片
        if (null == data) {
            return;
        }
        // Kept once set, so later crops overwrite the same temp.jpg location.
        if (imageUri == null) {
            imageUri = Uri.parse(IMAGE_FILE_LOCATION);  //IMAGE_FILE_LOCATION：重新定个路径存放裁剪过后的图片
        }
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(data, "image/*");
        cropIntent.putExtra("crop", "true");

        /*
        * 裁剪区域的宽高：
        *  outputX outputY 是裁剪图片宽高，按屏幕方向选择
        */
        if(ActivityUtil.isScreenOriatationPortrait(getContext())){
            // Portrait asks for 600x800 output, landscape for 800x600.
            cropIntent.putExtra("outputX", 600);
            cropIntent.putExtra("outputY", 800);
        }else{
            cropIntent.putExtra("outputX", 800);
            cropIntent.putExtra("outputY", 600);
        }


        // With return-data false the result is written to EXTRA_OUTPUT rather than returned in the
        // intent, which is why onActivityResult reads imageUri.
        cropIntent.putExtra("return-data", false); //设置为true直接返回bitmap格式的数据
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //通过uri指定目标输出文件

        /*
        *  设置输出的格式
        */
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        cropIntent.putExtra("noFaceDetection", true); //不进行人脸识别

        startActivityForResult(cropIntent, CROP_RESULT_CODE);
    }

    /**
     * Convert file path : file:///storage/emulated/0/image.jpg
     * to content:// uri: content://media/external/images/media/260241
     */
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the file's absolute path, reading
        // only _ID.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        Uri imgUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            imgUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no row, an existing file is inserted into MediaStore to get a new content URI;
            // a missing file leaves the result null, which cropPic ignores.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                imgUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return imgUri;
    }



}

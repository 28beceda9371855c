/*
 * Lets a student edit their profile from one screen. onViewClicked maps each row to its editor:
 * the album picker for the avatar, CustomEditDialog for nickname and school, a list dialog for
 * gender, the city picker for the area, and separate screens for phone and password. Changes go to
 * StudentSettingPresenter through sendNoticeStudent with a numeric field type (1 nickname, 2
 * school, 3 gender, 6 city), or through sendUploadCourseware for the avatar file. The setters of
 * IStudentSettingView refresh the rows. Gender is shown as soon as it is picked, while a picked
 * city waits in a view tag until setCityNameFromTag.
 */
package com.evvarix.xtk.student.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.password.StudentUpdatePasswordView;
import com.evvarix.xtk.student.phone.StudentUpdatePhoneView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomEditDialog;

import java.io.File;

/**
 * 学生设置: avatar, nickname, gender, grade, school, city, phone and password. Each row opens its
 * editor; the presenter saves the change and calls back on success.
 */
public class StudentSettingView extends PresenterActivity<StudentSettingPresenter> implements IStudentSettingView {
    /**
     * Request code for the album pick; onActivityResult checks it before reading the picked image.
     */
    private static final int ALBUM_RESULT_CODE = 1;
    /**
     * Request code for the phone screen; only its result code 11 counts as a changed number.
     */
    private static final int PHONE_REQUEST_CODE = 2;
    /**
     * The gender dialog's item index is used directly on this array: tapping the second item shows
     * and sends "女".
     */
    private static final String[] SEXES = {"男", "女"};

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_class_gradle)
    TextView tvClassGradle;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_area_selection)
    TextView tvAreaSelection;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Created along with the activity, but set up only by the init call in onViewInit.
     */
    private CityPickerView mPicker = new CityPickerView();
    private CustomEditDialog mEditDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public StudentSettingPresenter createPresenter() {
        return new StudentSettingPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_setting_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding comes first because setStatusBarHeight and the lines after it use the bound
        // fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        mPicker.init(this, Platform.getInstance());
        mEditDialog = new CustomEditDialog(getContext(), 1);
    }

    @OnClick({R.id.image_back_view, R.id.rl_head, R.id.rl_name, R.id.rl_sex, R.id.rl_class, R.id.rl_school,
            R.id.rl_city, R.id.rl_phone, R.id.rl_password})
    public void onViewClicked(View view) {
        // A second quick tap on the same row is ignored, so an editor or screen does not open
        // twice.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                // The back arrow leaves through the presenter rather than by calling finish()
                // here.
                mPresenter.exit();
                break;
            case R.id.rl_head:
                Intent albumIntent = new Intent(Intent.ACTION_PICK);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
                break;
            case R.id.rl_name:
                showEditDialog("修改昵称", tvName.getText().toString(), 1);
                break;
            case R.id.rl_sex:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter stores the gender without calling back, so it is shown here.
                        tvSex.setText(SEXES[which]);
                        mPresenter.sendNoticeStudent(3, SEXES[which]);
                    }
                }).show();
                break;
            case R.id.rl_class:
                // Grade editing is handed entirely to the presenter; this screen opens no editor
                // for it.
                mPresenter.updateClass();
                break;
            case R.id.rl_school:
                showEditDialog("修改学校", tvSchool.getText().toString(), 2);
                break;
            case R.id.rl_city:
                areaShow();
                break;
            case R.id.rl_phone:
                // Started for a result so that the phone row can be refreshed on return.
                startActivityForResult(new Intent(this, StudentUpdatePhoneView.class), PHONE_REQUEST_CODE);
                break;
            case R.id.rl_password:
                // Started without a result, because nothing on this screen shows the password.
                startActivity(new Intent(this, StudentUpdatePasswordView.class));
                break;
        }
    }

    /**
     * type is the presenter's field type: 1 nickname, 2 school.
     */
    private void showEditDialog(String title, String content, final int type) {
        mEditDialog.setTitle(title);
        mEditDialog.setType(0);
        mEditDialog.setMessage(content);
        // Cancel only closes the dialog; the row keeps its old text.
        mEditDialog.setCancleButton("取消", new CustomEditDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister(String content) {
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setSubmitButton("确定", new CustomEditDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister(String content) {
                // Empty input keeps the dialog open and shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入内容");
                    return;
                }
                // This method does not change the row's text itself; it only passes the new value
                // with its type.
                mPresenter.sendNoticeStudent(type, content);
                mEditDialog.dismiss();
            }
        });
        mEditDialog.show();
    }

    /**
     * The picked city waits in the tag until the server accepts it (setCityNameFromTag).
     */
    private void areaShow() {
        // A province-and-city wheel with no district column, opening on 北京市 / 北京市.
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .confirTextColor("#FF8C01").province("北京市")
                .city("北京市").build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // With no city picked, nothing is stored or sent.
                if (city == null) {
                    return;
                }
                // The label is the province and the city joined by a space, for example "浙江省 杭州市".
                // A null province leaves " 杭州市" with a leading space.
                String provinceStr = province != null ? province.getName() : "";
                tvAreaSelection.setTag(provinceStr + " " + city.getName());
                // The city's id is sent, not its name, while the readable label waits in the tag.
                mPresenter.sendNoticeStudent(6, city.getId());
            }

            @Override
            public void onCancel() {
                ToastMsgUtil.ToastMsg(getContext(), "已取消");
            }
        });
        mPicker.showCityPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new number is read from the "phone" preference; the returned intent is not read
        // here.
        if (requestCode == PHONE_REQUEST_CODE && resultCode == 11) {
            setPhoneNum(PreferencesUtils.getString(getContext(), "phone"));
            return;
        }
        // A cancelled pick returns no data, so nothing is copied or uploaded.
        if (requestCode != ALBUM_RESULT_CODE || data == null || data.getData() == null) {
            return;
        }
        // The picture is copied into the app's files so the upload can read it as a file.
        File file = new File(getExternalFilesDir(null), "avatar_" + System.currentTimeMillis() + ".jpg");
        if (FileUtilcll.copy(this, data.getData(), file)) {
            mPresenter.sendUploadCourseware(file.getAbsolutePath(), 1);
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "图片读取失败");
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setTitleRight(String titleRight) {
        tvRightTitle.setText(titleRight);
    }

    @Override
    public void setIcon(String iconUrl, int iconId) {
        // With no URL the bundled image iconId is shown. With a URL, GlideUtil loads it as a
        // circle and is also given iconId.
        if (TextUtils.isEmpty(iconUrl)) {
            ivInfoImage.setImageResource(iconId);
        } else {
            GlideUtil.LoadCircleImg(getContext(), ivInfoImage, iconUrl, iconId);
        }
    }

    @Override
    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setSex(String sex) {
        tvSex.setText(sex);
    }

    @Override
    public void setClass(String classLevel) {
        tvClassGradle.setText(classLevel);
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        tvPhone.setText(phoneNum);
    }

    @Override
    public void setSchool(String school) {
        tvSchool.setText(school);
    }

    @Override
    public void setCityName(String cityName) {
        // A null or empty name shows the prompt "请选择地址" instead of a blank row.
        tvAreaSelection.setText(TextUtils.isEmpty(cityName) ? "请选择地址" : cityName);
    }

    @Override
    public void setCityNameFromTag() {
        // A null tag means no city has been picked on this screen yet, so the current text is
        // kept.
        if (tvAreaSelection.getTag() != null) {
            tvAreaSelection.setText((String) tvAreaSelection.getTag());
        }
    }

    @Override
    public void setVersion(String version) {
        // Adds a "V" prefix, so "2.1.0" shows as "V2.1.0".
        tvVersion.setText("V" + version);
    }
}

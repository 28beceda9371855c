/*
 * Screen where a teacher edits their basic profile. ButterKnife binds the views in onViewInit, and
 * the click handler sends each row either to a picker or to a presenter method. The presenter
 * reports saved values back through the IBaseInfoView setters. An avatar is chosen from the
 * gallery, copied to a local file in onActivityResult, and then uploaded through the presenter.
 */
package com.evvarix.xtk.teacher.baseinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.UIUtils;

import java.io.File;

/**
 * 教师基本信息: avatar, nickname, gender, class price and whether the teacher is hidden. Each row
 * opens its editor; the presenter saves the edit and calls back on success.
 */
public class BaseInfoView extends PresenterActivity<BaseInfoPresenter> implements IBaseInfoView {
    /**
     * Request code that onActivityResult checks for the gallery pick.
     */
    private static final int ALBUM_RESULT_CODE = 1;
    /**
     * The index of the chosen dialog item selects the label, so 0 gives 男 and 1 gives 女.
     */
    private static final String[] SEXES = {"男", "女"};

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_class_price)
    TextView tvClassPrice;
    @BindView(R.id.cb_hidden)
    CheckBox cbHidden;

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }

    @Override
    public BaseInfoPresenter createPresenter() {
        // Passes this activity to the presenter as its view.
        return new BaseInfoPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.base_info_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come first, because setStatusBarHeight and the next line use bound fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }

    @OnClick({R.id.image_back_view, R.id.rl_head, R.id.rl_name, R.id.rl_sex, R.id.rl_class_price})
    public void onViewClicked(View view) {
        // Repeated quick taps on the same view id are dropped.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.rl_head:
                // Asks any gallery app for an image; the chosen URI comes back in onActivityResult
                // under ALBUM_RESULT_CODE.
                Intent albumIntent = new Intent(Intent.ACTION_PICK);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
                break;
            case R.id.rl_name:
                // Sends the current name so the editor can start from it.
                mPresenter.showChooseDialog(tvName.getText().toString());
                break;
            case R.id.rl_sex:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter stores the gender without calling back, so it is shown here.
                        tvSex.setText(SEXES[which]);
                        // Sends the chosen label, not its index.
                        mPresenter.sendNoticeStudent(3, SEXES[which]);
                    }
                }).show();
                break;
            case R.id.rl_class_price:
                // Sends the current price text so the editor can start from it.
                mPresenter.showChooseDialog1(tvClassPrice.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and so is a pick that comes back with no data or no
        // URI.
        if (requestCode != ALBUM_RESULT_CODE || data == null || data.getData() == null) {
            return;
        }
        // The picture is copied into the app's files so the upload can read it as a file.
        File file = new File(getExternalFilesDir(null), "avatar_" + System.currentTimeMillis() + ".jpg");
        // If the copy fails, nothing is uploaded and a toast reports the read failure.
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
    public void setBaseInfoData(UserBean userBean) {
        // A null user leaves every view as it was.
        if (userBean == null) {
            return;
        }
        // The default icon depends on the user's gender.
        setIcon(userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(), true));
        tvName.setText(userBean.getNickname());
        // Gender 1 shows 男; any other value, such as 0 or 2, shows 女.
        tvSex.setText(userBean.getGender() == 1 ? "男" : "女");
        tvPhone.setText(userBean.getPhone());
        tvClassPrice.setText(userBean.getClass_price());
        // Hidden is checked only when the stored value is exactly 1.
        cbHidden.setChecked(userBean.getHidden() == 1);
        // Set after the stored value, so only the teacher's own toggles are sent.
        cbHidden.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends 1 for checked and 0 for unchecked, the same coding read above.
                mPresenter.sendHiddenINfo(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setClassPrice(String classPrice) {
        tvClassPrice.setText(classPrice);
    }

    @Override
    public void setIcon(String iconUrl, int iconId) {
        // A null or empty address shows the resource directly and skips the image load.
        if (TextUtils.isEmpty(iconUrl)) {
            ivInfoImage.setImageResource(iconId);
        } else {
            // Loads the address into the avatar with a circular crop, passing iconId as well.
            GlideUtil.LoadCircleImg(getContext(), ivInfoImage, iconUrl, iconId);
        }
    }
}

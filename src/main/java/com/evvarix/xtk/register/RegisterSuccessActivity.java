/*
 * Shows the registration-success screen that RegisterPresenter opens for identify 2, with the
 * title set by RegisterSuccessPresenter through setTitle. The back arrow, the look button and the
 * system back key all lead to goToLook, which opens HomeView and closes this screen; the user-info
 * link opens SettingView instead. Each tap first passes the ButtonUtils.isFastDoubleClick check
 * for its view id.
 */
package com.evvarix.xtk.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.ButtonUtils;

public class RegisterSuccessActivity extends PresenterActivity<RegisterSuccessPresenter> implements
        IRegisterSuccessView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_goto_look)
    TextView tvGotoLook;
    @BindView(R.id.lin_tea_xy)
    LinearLayout linTeaXy;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RegisterSuccessPresenter createPresenter() {
        return new RegisterSuccessPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_register_success_layout;
    }


    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }

    @OnClick({R.id.image_back_view, R.id.tv_user_info, R.id.tv_goto_look, R.id.lin_tea_xy})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils.isFastDoubleClick reports for this view id are ignored.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.image_back_view:
                case R.id.tv_goto_look:
                    goToLook();
                    break;
                case R.id.tv_user_info:
                    // Passes type 1 inside a Bundle under the "data" extra rather than as a
                    // top-level extra, so the receiver must read it from that bundle; this screen
                    // then closes.
                    Intent intent = new Intent(getContext(), SettingView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and goToLook still starts HomeView, so leaving by
        // the back key lands on the home screen.
        super.onBackPressed();
        goToLook();
    }

    /**
     * Starts HomeView with swithStu set to 1 in its extras and finishes this activity so that it
     * leaves the back stack.
     */
    private void goToLook() {
        Bundle bundle = new Bundle();
        bundle.putInt("swithStu", 1);
        Intent it = new Intent(getContext(), HomeView.class);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }
}

/*
 * Drives the student's "my" screen. It shows a profile header with a sign-in button, a four-page
 * ViewPager of child fragments kept in step with a RadioGroup and an indicator image, and shortcut
 * links to teacher, download and collection screens. The presenter built in createPresenter pushes
 * data back through setTitle, setNameData, changeStatus and the two changePage overloads. Views
 * are bound by ButterKnife both in onCreateView and in onViewInit, and each binding's Unbinder is
 * released in onDestroyView. As the app bar collapses, the toolbar background turns toward orange
 * while its own alpha dips and then recovers.
 */
package com.evvarix.xtk.student.fragment.mystudy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.adapter.FragmentViewPagerAdapter;
import com.evvarix.xtk.student.adapter.StudyAdapter;
import com.evvarix.xtk.student.fragment.mystudy.fragment.AppointmentFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.ProgrammeFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.SeriesFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.SignUpFragment;
import com.evvarix.xtk.student.fragment.mystudy.mycollection.MyCollectionView;
import com.evvarix.xtk.student.fragment.mystudy.mydownload.MyDownLoadActivityView;
import com.evvarix.xtk.student.myteacher.MyTeacherView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端 -- >  我的
 */
public class MyStudyFragmentView extends PresenterFragment<MyStudyFragmentPresenter> implements IMyStudyFragmentView {
    private StudyAdapter adapter1;
    private StudyAdapter adapter2;
    private StudyAdapter adapter3;
    /**
     * Holds the binding made in onViewInit against the content view; onDestroyView releases it
     * alongside unbinder1.
     */
    Unbinder unbinder;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.bt_qiandao)
    Button btQiandao;

    @BindView(R.id.tv_record_class)//我的录播课程
    TextView tvRecordClass;


    @BindView(R.id.tv_mycollection)//我的收藏
            TextView tvMycollection;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_enroll)
    TextView tvEnroll;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv_live_class)
    TextView tvLiveClass;
    @BindView(R.id.tv_recorded)
    TextView tvRecorded;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_title_view)
    TextView tvTitleView;

    @Override
    public MyStudyFragmentPresenter createPresenter() {
        return new MyStudyFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.mystudy_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        // The bound fields, the tab radio buttons declared further down included, are only usable
        // after this call, so it must precede initTabs and every other view access below.
        unbinder = ButterKnife.bind(this, contentView);
        // The toolbar starts fully transparent; the offset listener registered below then tints it
        // progressively as the header collapses.
        toolbaretail.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        // The radio and page listeners are registered here, before the pager has an adapter, so
        // later page changes already update the tabs.
        initTabs();
        // List order fixes the page indices used by initTabs and changePage: 0 appointment, 1
        // sign-up, 2 programme, 3 series.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AppointmentFragment.newInstance());
        fragments.add(SignUpFragment.newInstance());
        fragments.add(ProgrammeFragment.newInstance());
        fragments.add(SeriesFragment.newInstance());
        FragmentViewPagerAdapter<Fragment> fragmentFragmentViewPagerAdapter = new FragmentViewPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentFragmentViewPagerAdapter);
        btQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is handed to the presenter; the button's enabled state and label are
                // only changed through setNameData and changeStatus.
                mPresenter.sendSiginedMessage();
            }
        });

        toolbaretail.setTitleTextColor(Color.WHITE);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example with a total scroll range of 400 and verticalOffset -100: Offset is 100,
                // the background gets 100/400 = 0.25 of the colour's alpha, and half is 200. Since
                // 100 < 200, the alpha is (200-100)/200 = 0.5. At Offset 300 the alpha is
                // (300-200)/200 = 0.5 again, so the toolbar fades out and back in. At exactly the
                // midpoint setAlpha is skipped and the previous value stays.
                int Offset = Math.abs(verticalOffset);
                toolbaretail.setBackgroundColor(changeAlpha(getResources().getColor(R.color.cFF5700), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                if (Offset < appBarLayout.getTotalScrollRange() / 2) {
                    toolbaretail.setAlpha((appBarLayout.getTotalScrollRange() / 2 - Offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
                } else if (Offset > appBarLayout.getTotalScrollRange() / 2) {
                    float f = (Offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                    toolbaretail.setAlpha(f);
                }
            }
        });

    }

    /**
     * Keeps the colour's RGB and scales only its alpha channel, truncating toward zero. For
     * example, alpha 255 with fraction 0.25 gives 63, fraction 0 gives a transparent colour and
     * fraction 1 leaves the colour unchanged.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released here, so onCreateView and onViewInit must each have run,
        // otherwise the corresponding Unbinder is still null.
        unbinder.unbind();
        unbinder1.unbind();
    }

    @Override
    public void setTitle(String str) {
        // The toolbar's built-in title is blanked so that the text appears only in the separate
        // tvTitleView.
        toolbaretail.setTitle("");
        tvTitleView.setText(str);
        tvTitleView.setTextColor(getResources().getColor(R.color.colorwhile));

    }

    @Override
    public void setNameData(UserBean userBean) {
        tvStudentName.setText(userBean.getNickname());
        GlideUtil.LoadCircleImg(getContext(), ivAvatar, userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(), false));
        // Sign value 0 enables the button with the sign-in label, and 1 disables it with the
        // already-signed label. Any other value leaves the button as it was.
        int sign = userBean.getSign();
        Log.e(TAG, "setNameData: " + sign);
        if (sign == 0) { //未签到，可以签到
            btQiandao.setEnabled(true);
            btQiandao.setText("签到");
        } else if (sign == 1) {

            btQiandao.setEnabled(false);
            btQiandao.setText("已签到");

        }

    }

    @Override
    public void changeStatus(boolean status) {
        // Enabled mirrors status exactly: true means the user may still sign in, false shows the
        // already-signed label.
        btQiandao.setEnabled(status);
        if (status) {
            btQiandao.setEnabled(true);
            btQiandao.setText("签到");
        } else {
            btQiandao.setEnabled(false);
            btQiandao.setText("已签到");
        }

    }

    @Override
    public void changePage() {
        // isPayStatus is an app-wide one-shot flag: 1, 2 and 3 select pages 0, 1 and 2, while any
        // other value leaves the page alone. It is reset to 0 afterwards, so a second call does
        // nothing until the flag is set again.
        LogUtils.e(TAG, "isPayStatus " + XtlApplication.from().isPayStatus);
        if (XtlApplication.from().isPayStatus == 1) {
            viewPager.setCurrentItem(0);
            btnAppointment.setChecked(true);
        } else if (XtlApplication.from().isPayStatus == 2) {
            viewPager.setCurrentItem(1);
            btnLive.setChecked(true);
        } else if (XtlApplication.from().isPayStatus == 3) {
            viewPager.setCurrentItem(2);
            btnTranscribe.setChecked(true);
        }
        XtlApplication.from().isPayStatus = 0;
    }

    /**
     * @param type ---> 切换my某个页面
     */
    @Override
    public void changePage(int type) {
        // Only types 0 and 1 move the pager. messageType is reset to -1 regardless, so the request
        // is consumed even when the type is not handled.
        LogUtils.e(TAG, " type =::: " + type);
        if (type == 0) {
            viewPager.setCurrentItem(0);
            btnAppointment.setChecked(true);

        } else if (type == 1) {
            viewPager.setCurrentItem(1);
            btnLive.setChecked(true);
        }
        XtlApplication.from().messageType = -1;
    }


    /**
     * Tab buttons in the same left-to-right order as the pages in onViewInit.
     */
    @BindView(R.id.btn_appointment)
    RadioButton btnAppointment;
    @BindView(R.id.btn_live)
    RadioButton btnLive;
    @BindView(R.id.btn_transcribe)
    RadioButton btnTranscribe;
    @BindView(R.id.btn_series)
    RadioButton btnSeries;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.line_view)
    ImageView lineView;

    /**
     * 点击选择预约课程,直播课程,录播课程,专题课程
     */
    public void initTabs() {
        // Maps each checked radio button to its page index; ids outside the four tabs are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_appointment:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.btn_live:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.btn_transcribe:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.btn_series:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });

        //当某个Fragment被选中时,切换按钮,和viewPager的横线
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons and the indicator image in step when the user swipes
                // between pages. Pages 2 and 3 share the same indicator image.
                switch (position) {
                    case 0:
                        btnAppointment.setChecked(true);
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_2));
                        break;
                    case 1:
                        btnLive.setChecked(true);
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_1));
                        break;
                    case 2:
                        btnTranscribe.setChecked(true);
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_3));
                        break;
                    case 3:
                        btnSeries.setChecked(true);
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_3));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Selects the appointment page as the initial tab.
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.tv_live_class, R.id.tv_record_class, R.id.tv_mycollection})
    public void onViewClicked(View view) {
        // 防止双击操作
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            // A repeat tap on the same view id, reported by ButtonUtils as a fast double click, is
            // dropped so that only one activity is started.
            return;
        }
        // Each shortcut opens its own activity with no extras, so the target screens load their
        // own data.
        switch (view.getId()) {
            case R.id.tv_live_class://我的老师
                Intent intent = new Intent(getContext(), MyTeacherView.class);
                startActivity(intent);
                break;
            case R.id.tv_record_class://课程缓存

                startActivity(new Intent(getActivity(), MyDownLoadActivityView.class));
                break;

            case R.id.tv_mycollection://我的收藏
                startActivity(new Intent(getContext(), MyCollectionView.class));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the binding made in onCreateView; it is released in onDestroyView together with
     * unbinder.
     */
    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root view returned by the superclass, which supplies the layout given
        // by getContentViewResource.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

}

/*
 * Hosts the teacher's main screen as a bottom bar of four fragment tabs, which initTabs builds
 * once ButterKnife has bound the tab host. The tab-change listener keeps tagType and the
 * application's tab id in step with the selected tab, and onActivityResult uses tagType to forward
 * results to that tab's fragment. onResume applies launch extras to jump to the second tab and
 * store an identity value in preferences. dispatchTouchEvent hides the soft keyboard on taps
 * outside a focused EditText, and a dialog asks the user to enable notifications while they are
 * off.
 */
package com.evvarix.xtk.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratro.util.InitX5;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.home.Bean.Tab;
import com.evvarix.xtk.teacher.fragment.accounts.TeacherAccountsFragmentView;
import com.evvarix.xtk.teacher.fragment.coursemanage.CourseManageFragmentView;
import com.evvarix.xtk.teacher.fragment.coursewaremanage.CourseWareManageFragmentView;
import com.evvarix.xtk.teacher.fragment.home.TeacherHomeFragmentView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.NotificationPageHelper;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.ui.FragmentTabHost;

import java.util.ArrayList;

public class TeacherHomeView extends PresenterActivity<TeacherHomePresenter>
        implements ITeacherHomeView, TeacherHomeFragmentView.OnHomeInteractionListenert {

    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;
    private FragmentManager mFragmentManager;


    /**
     * Tag of the selected tab. The listener in initTabs overwrites it on every tab change, and
     * onActivityResult uses it to find the fragment that receives results.
     */
    private String tagType = "首页";
    /**
     * Set in onViewCreated to the most recently created instance so other code can reach it
     * statically.
     */
    public static TeacherHomeView instance;


    @Override
    public TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.teacher_home_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come before initTabs, which dereferences tabHost.
        ButterKnife.bind(this);
        instance = this;
        initTabs();
        InitX5.initX5(this);
        XtlApplication.from().startTeacherHeart();
        checkNotifiction();
    }

    private CustomPromptDialog customPromptDialog;
    /**
     * Set once the data11 bundle has been applied, so later resumes keep the user's tab.
     */
    private boolean isData11Done = false;


    @BindView(R.id.tabhost)
    FragmentTabHost tabHost;

    private ArrayList<Tab> tabs;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes this screen when the new intent carries FLAG_ACTIVITY_SINGLE_TOP and ignores
        // other new intents. setIntent is not called, so onResume keeps reading the original
        // launch extras.
        LogUtils.e(TAG, " onNewIntent ::: " + (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP));
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            finish();
        }
    }

    //初始化底部tab 和 切换的布局
    public void initTabs() {
        LogUtils.e(TAG, " tabHost :: " + tabHost);
        mFragmentManager = getSupportFragmentManager();
        // The host must be set up with the fragment manager and the content container before any
        // tab is added.
        tabHost.setup(this, mFragmentManager, R.id.realtabcontent);
        Tab tabHome = new Tab(R.string.home, R.drawable.teacher_selector_color, R.drawable.home_teacher_selector_icon, TeacherHomeFragmentView.class);
        Tab tabCourse = new Tab(R.string.classmanage, R.drawable.teacher_selector_color, R.drawable.class_teacher_selector_icon, CourseManageFragmentView.class);
        Tab tabCourseware = new Tab(R.string.coursewaremanage, R.drawable.teacher_selector_color, R.drawable.courseware_teacher_selector_icon, CourseWareManageFragmentView.class);
        Tab tabMe = new Tab(R.string.accounts, R.drawable.teacher_selector_color, R.drawable.accounts_teacher_selector_icon, TeacherAccountsFragmentView.class);

        tabs = new ArrayList<>();
        tabs.add(tabHome);
        tabs.add(tabCourse);
        tabs.add(tabCourseware);
        tabs.add(tabMe);

        for (Tab tab : tabs) {
            // The tab id is the localized title string; the change listener later receives it and
            // copies it into tagType.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(getContext().getString(tab.getTitle()));
            View indicator = View.inflate(getContext(), R.layout.tab_indicator, null);
            TextView tv_tab_txt = (TextView) indicator.findViewById(R.id.txt_indicator);
            tv_tab_txt.setText(tab.getTitle());
            tv_tab_txt.setCompoundDrawablesWithIntrinsicBounds(0, tab.getIcon(), 0, 0);
            tv_tab_txt.setTextColor(getContext().getResources().getColorStateList(tab.getColor()));


            tabSpec.setIndicator(indicator);
            tabHost.addTab(tabSpec, tab.getFragment(), null);
            // Registered on each pass, but the listener uses only the tab id it is given, so the
            // one left in place after the loop serves every tab.
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    LogUtils.e(TAG, " tabId " + tabId);
                    tagType = tabId;
                    XtlApplication.from().setTabId(tabId);
                }
            });
        }
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
        tabHost.setCurrentTab(0);
        // Records the first tab's id with the application directly rather than relying on the
        // listener for the initial selection.
        XtlApplication.from().setTabId("首页");
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(TAG, " onResume :::: ");
        Bundle bundle = getIntent().getBundleExtra("data11");
        // The flag limits this block to the first resume that sees the bundle, because getIntent
        // returns the same extras on every later resume.
        if (bundle != null && !isData11Done) {
            isData11Done = true;
            String str = bundle.getString("type");
            // A missing or non-numeric type string makes parseInt throw NumberFormatException.
            XtlApplication.from().messageType = Integer.parseInt(str);
            // getInt yields 0 when swithType is absent, and that 0 is still written to
            // preferences.
            int swithType = bundle.getInt("swithType");
            PreferencesUtils.putInt(getContext(), "identify", swithType);
            // Jumps to the tab at index 1 and records its id with the application by hand.
            tabHost.setCurrentTab(1);
            XtlApplication.from().setTabId("课程管理");
        }
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Runs on every resume and after the data11 block, so a nonzero swithTea overrides a
            // just-stored swithType. A value of 0, which getInt also returns for a missing key,
            // leaves identify untouched.
            int swithTea = data.getInt("swithTea");
            if (swithTea != 0) {
                PreferencesUtils.putInt(getContext(), "identify", swithTea);
            }
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a fresh press can hide the keyboard. Focus is read before the event is dispatched,
        // so the tap that moves focus is still tested against the old EditText.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle; edges count as outside because the comparisons are strict. Example: an EditText
     * at window position (100, 200) sized 300 by 50 spans x 100..400 and y 200..250, so a touch at
     * (50, 220) returns true and one at (150, 220) returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity's own handling, the result goes to the fragment tagged with the last
        // selected tab id.
        Fragment fragment = mFragmentManager.findFragmentByTag(tagType);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void skipPrintingSetting() {
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
        tabHost.setCurrentTab(1);
        XtlApplication.from().setTabId("课程管理");
        CourseManageFragmentView.skipLive();
    }

    public void checkNotifiction() {
        // The prompt appears only while notifications are disabled. Both buttons dismiss it, and
        // only the confirm button opens the notification page through NotificationPageHelper.
        if (!NotificationPageHelper.isNotificationEnabled(this)) {
            customPromptDialog = new CustomPromptDialog(this, 1);
            customPromptDialog.setTitle("温馨提示");
            customPromptDialog.setMessage("为了您更好的体验,请开启消息推送?");
            customPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister() {
                    customPromptDialog.dismiss();

                }
            });
            customPromptDialog.setSubmitButton("确认", new CustomPromptDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister() {
                    customPromptDialog.dismiss();
                    //通知页面
                    NotificationPageHelper.open(TeacherHomeView.this);
                }
            });
            customPromptDialog.show();
        }
    }

}

/*
 * Hosts the student home screen, a FragmentTabHost with four tabs: home, outline, study and
 * accounts, in that order. Each tab's title string also serves as its tag. On creation it binds
 * views, publishes itself through the static instance and builds the tabs. It then runs the X5
 * setup, asks the user to enable notifications and applies any message extras from the launching
 * intent. Tab changes and jumps record the current tab id on XtlApplication. onResume and the
 * message handling can switch to the study tab and rewrite the stored identify values in
 * preferences.
 */
package com.evvarix.xtk.student.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratro.util.InitX5;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.fragment.accounts.AccountsFragmentView;
import com.evvarix.xtk.student.fragment.home.HomeFragmentView;
import com.evvarix.xtk.student.fragment.myoutline.OutLineFragmentView;
import com.evvarix.xtk.student.fragment.mystudy.MyStudyFragmentView;
import com.evvarix.xtk.student.home.Bean.Tab;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.NotificationPageHelper;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.ui.FragmentTabHost;

import java.util.ArrayList;

public class HomeView extends PresenterActivity<HomePresenter> implements IHomeView {

    /**
     * Static handle to the most recently created HomeView, set in onViewCreated.
     */
    static public HomeView instance;
    private  static final String TAG =HomeView.class.getSimpleName();
    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.tabhost)
    FragmentTabHost tabHost;
    /**
     * Tab descriptors built in initTabs, in tab order home, outline, study, accounts.
     */
    Tab displaySetting, printingSetting, callnumberSetting, userSetting;
    private ArrayList<Tab> tabs;
    private FragmentManager mFragmentManager;

    private CustomPromptDialog customPromptDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.home_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Views are bound before initTabs, which needs tabHost.
        ButterKnife.bind(this);
        instance =this;
        initTabs();
        InitX5.initX5(this);

        //手动打开推送
        checkNotifiction();

        // Runs last so the tabs it selects already exist.
        mesageTodeal(getIntent());
    }

    private void mesageTodeal(Intent intent){
        // Only intents that carry a data11 bundle are handled; any other intent changes nothing.
        Bundle bundle2 = intent.getBundleExtra("data11");
        if (bundle2 != null) {
            String type = bundle2.getString("type");
             // Integer.parseInt throws when type is missing or not a number, so senders must
             // always include a numeric type.
             XtlApplication.from().messageType = Integer.parseInt(type);
            int status=bundle2.getInt("swithType");
            int mIdentify= PreferencesUtils.getInt(getContext(),"identify");
            // Only a stored identify of 2 is rewritten: swithType becomes the new identify and 2
            // is kept as oldidentify. Any other value leaves preferences alone.
            switch (mIdentify){
                case 2:
                    PreferencesUtils.putInt(getContext(), "identify", status);
                    PreferencesUtils.putInt(getContext(), "oldidentify",2);
                    break;
            }
            // Index 2 is the third tab added in initTabs, the study tab.
            tabHost.setCurrentTab(2);
             XtlApplication.from().setTabId("我的学习");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtils.e(TAG," onNewIntent ::: "+(intent.getFlags()&Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // A single-top intent closes this activity, and any other new intent is handled like
        // launch extras. onResume keeps reading the launching intent, because setIntent is not
        // called here.
        if( (intent.getFlags()&Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0){
            finish();
        }else {
            mesageTodeal(intent);
        }
    }

    public void initTabs() {
        LogUtils.e(TAG," tabHost :: "+tabHost);
        mFragmentManager = getSupportFragmentManager();

        // Must run before addTab; tab fragments are placed in realtabcontent.
        tabHost.setup(this, mFragmentManager, R.id.realtabcontent);

        displaySetting = new Tab(R.string.home, R.drawable.student_selector_color, R.drawable.home_student_selector_icon, HomeFragmentView.class);
        printingSetting = new Tab(R.string.myOutline, R.drawable.student_selector_color, R.drawable.outline_student_selector_icon, OutLineFragmentView.class);
        callnumberSetting = new Tab(R.string.myStudy, R.drawable.student_selector_color, R.drawable.mystudy_student_selector_icon, MyStudyFragmentView.class);
        userSetting = new Tab(R.string.accounts, R.drawable.student_selector_color, R.drawable.accounts_student_selector_icon, AccountsFragmentView.class);

        tabs = new ArrayList<Tab>();
        tabs.add(displaySetting);
        tabs.add(printingSetting);
        tabs.add(callnumberSetting);
        tabs.add(userSetting);

        for (Tab tab : tabs) {

            // The spec tag is the tab's title text, which onTabChanged later receives as tabId.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(getContext().getString(tab.getTitle()));
            View view = View.inflate(getContext(), R.layout.tab_indicator, null);
            TextView tv_tab_txt = (TextView) view.findViewById(R.id.txt_indicator);
            tv_tab_txt.setText(tab.getTitle());
            tv_tab_txt.setCompoundDrawablesWithIntrinsicBounds(0, tab.getIcon(), 0, 0);
            tv_tab_txt.setTextColor(getContext().getResources().getColorStateList(tab.getColor()));
            tabSpec.setIndicator(view);
            tabHost.addTab(tabSpec, tab.getFragment(), null);
            // Set again on each pass with the same behaviour.
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

                @Override
                public void onTabChanged(String tabId) {

                    LogUtils.e(TAG, " tabId " + tabId);
                    XtlApplication.from().setTabId(tabId);
                    // Only the accounts tab asks the app to refresh user info when it is shown.
                    if (getString(R.string.accounts).equals(tabId)) {
                        XtlApplication.from().setIsRefreshUserInfo(true);
                    }

                }
            });

        }
        // The value 1 is LinearLayout.SHOW_DIVIDER_BEGINNING.
        tabHost.getTabWidget().setShowDividers(1);
        tabHost.setCurrentTab(0);
        XtlApplication.from().setTabId("首页");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A nonzero pay status sends the user to the study tab each time the screen resumes.
        if(XtlApplication.from().isPayStatus != 0) {
            tabHost.setCurrentTab(2);
            XtlApplication.from().setTabId("我的学习");
        }
        Bundle bundle=getIntent().getExtras();
        if(bundle != null){
            // A missing swithStu reads as 0 and keeps the stored identify. oldidentify is set to 2
            // whenever the intent has extras.
            int mIdentify=bundle.getInt("swithStu");
            if(mIdentify !=0) {
                PreferencesUtils.putInt(getContext(), "identify", mIdentify);
            }
            PreferencesUtils.putInt(getContext(), "oldidentify", 2);
        }
    }


    public void checkNotifiction(){
        // The prompt appears only while notifications are disabled. Confirm closes it and opens
        // the page NotificationPageHelper provides.
        if(!NotificationPageHelper.isNotificationEnabled(this)){
            customPromptDialog=new CustomPromptDialog(this, 1);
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
                    NotificationPageHelper.open(HomeView.this);
                }
            });
            customPromptDialog.show();
        }
    }

    /**
     * Position waiting for the outline fragment; it is reset to -1 once delivered.
     */
    private int outLineFragmentViewPosition=-1;
    public void gotoSyllabusTree(int position){
        this.outLineFragmentViewPosition=position;
        tabHost.setCurrentTab(1);
        // After switching to tab 1, the current tag is the outline title.
        final String frgTag=tabHost.getCurrentTabTag();
        OutLineFragmentView outLineFragmentView=(OutLineFragmentView) getSupportFragmentManager().findFragmentByTag(frgTag);
        if (outLineFragmentView==null){
            // When the fragment is not found yet, one retry runs after 50 ms. If it is still
            // missing, the position stays stored and is never delivered.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OutLineFragmentView outLineFragmentView=(OutLineFragmentView)getSupportFragmentManager().findFragmentByTag(frgTag);
                    if (outLineFragmentView!=null) {
                        outLineFragmentView.gotoCurrentTab(outLineFragmentViewPosition);
                        outLineFragmentViewPosition=-1;
                    }
                }
            },50);
        }else{
            outLineFragmentView.gotoCurrentTab(outLineFragmentViewPosition);
            outLineFragmentViewPosition=-1;
        }
        // The tab id comes from the outline string resource, the same text used as that tab's tag
        // in initTabs.
        XtlApplication.from().setTabId(getString(R.string.myOutline));
    }
}

/*
 * Holds the submitted self-introduction text and returns it to the caller as an activity result.
 * The view calls sendSelfIntData on submit, which stores the text and then exits. Back navigation
 * also sets the result, carrying whatever text is stored at that point.
 */
package com.evvarix.xtk.teacher.selfintroduction;

import android.content.Intent;
import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.setting.SettingView;

public class SelfIntroductionPresenter extends ControlPresenter<ISelfIntroductionView> {

    /**
     * Stays null until sendSelfIntData runs, so leaving by back or exit without a submit returns a
     * null selfInt.
     */
    private String selfInt;
    public SelfIntroductionPresenter(ISelfIntroductionView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("个人介绍");
    }

    @Override
    public void exit() {
        Intent intent = new Intent(getContext(), SettingView.class);
        Bundle bundle =  new Bundle();
        bundle.putString("selfInt",selfInt);
        intent.putExtra("data",bundle);
        // exit and onBackPressed set the same result: code 15, with the text in a bundle under
        // "data".
        setResult(intent, 15);
        super.exit();
    }

    @Override
    public boolean onBackPressed() {
        Intent intent = new Intent(getContext(), SettingView.class);
        Bundle bundle =  new Bundle();
        bundle.putString("selfInt",selfInt);
        intent.putExtra("data",bundle);
        setResult(intent, 15);
        return super.onBackPressed();
    }

    /**
     * Stores the text before exiting, because exit reads selfInt when it builds the result intent.
     */
    public void sendSelfIntData(String content){
        selfInt=content;
        exit();
    }
}

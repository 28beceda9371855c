/*
 * Presenter for the success screen; when created, it sets the view title to the
 * registration-success text.
 */
package com.evvarix.xtk.register;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class RegisterSuccessPresenter extends ControlPresenter<IRegisterSuccessView> {

    public RegisterSuccessPresenter(IRegisterSuccessView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("注册成功");
    }
}

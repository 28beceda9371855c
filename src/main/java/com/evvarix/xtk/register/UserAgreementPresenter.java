/*
 * Presenter for the user-agreement screen; it passes its view to ControlPresenter and forwards
 * onCreate unchanged.
 */
package com.evvarix.xtk.register;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class UserAgreementPresenter extends ControlPresenter<IUserAgreementView> {

    public UserAgreementPresenter(IUserAgreementView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

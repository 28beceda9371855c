/*
 * Activity for the modify-password screen. It inflates modify_password_layout and creates a
 * ModifyPassWordPresenter bound to itself. Neither the view nor the presenter adds behaviour
 * beyond that.
 */
package com.evvarix.xtk.modifypassword;

import android.content.Context;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;

public class ModifyPassWordView extends PresenterActivity<ModifyPassWordPresenter> implements IModifyPassWordView {
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ModifyPassWordPresenter createPresenter() {
        return new ModifyPassWordPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.modify_password_layout;
    }
}

/*
 * Presenter for the modify-password screen; it adds nothing to ControlPresenter beyond passing its
 * view up.
 */
package com.evvarix.xtk.modifypassword;

import com.evvarix.xtk.common.ControlPresenter;

public class ModifyPassWordPresenter extends ControlPresenter<IModifyPassWordView> {
    public ModifyPassWordPresenter(IModifyPassWordView mView) {
        super(mView);
    }
}

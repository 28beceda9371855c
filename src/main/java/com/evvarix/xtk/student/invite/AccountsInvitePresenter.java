/*
 * Presenter for the invite screen. On creation it loads the stored user from the application's
 * user-info DAO and passes a title and that user to the view. The view fills in the avatar, hint
 * and invite code from it. exit simply defers to ControlPresenter.
 */
package com.evvarix.xtk.student.invite;

import android.os.Bundle;

import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.UserBean;

public class AccountsInvitePresenter extends ControlPresenter<IAccountsInviteView> {

    private UserBean userBean;

    public AccountsInvitePresenter(IAccountsInviteView mView) {
        super(mView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean must be non-null: setIcon in AccountsInviteView calls getters on it without
        // checking.
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        // Runs before the view calls, so any handler exists before the view is populated.
        initHandler();
        mView.setTitle("邀请");
        mView.setIcon(userBean);
    }

    @Override
    public void exit() {
        super.exit();
    }
}

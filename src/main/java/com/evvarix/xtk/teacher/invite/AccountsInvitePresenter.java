/*
 * Presenter for the invite screen. On create it loads the stored user record, runs initHandler,
 * sets the title and passes the user to the view's setIcon. Clicks on the back image end the
 * screen through exit, and any other id falls through without effect.
 */
package com.evvarix.xtk.teacher.invite;

import android.os.Bundle;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.UserBean;

public class AccountsInvitePresenter extends ControlPresenter<IAccountsInviteView> {
    /**
     * Filled in onCreate from the user info DAO and then passed to the view.
     */
    private UserBean userBean;


    public AccountsInvitePresenter(IAccountsInviteView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        initHandler();
        mView.setTitle("邀请");
        mView.setIcon(userBean);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
        }
    }

    @Override
    public void exit() {
        super.exit();
    }
}

/*
 * Home screen presenter that adds nothing beyond ControlPresenter.
 */
package com.evvarix.xtk.student.home;

import com.evvarix.xtk.common.ControlPresenter;

public class HomePresenter extends ControlPresenter<IHomeView> {

    public HomePresenter(IHomeView mView) {
        super(mView);
    }

}

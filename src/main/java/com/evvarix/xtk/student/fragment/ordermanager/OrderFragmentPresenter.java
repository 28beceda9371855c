/*
 * Presenter for the order tab host. It adds no behaviour beyond ControlPresenter's own
 * view-created hook.
 */
package com.evvarix.xtk.student.fragment.ordermanager;

import com.evvarix.xtk.common.ControlPresenter;

public class OrderFragmentPresenter extends ControlPresenter<IOrderFragmentView> {

    public OrderFragmentPresenter(IOrderFragmentView mView) {
        super(mView);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }
}

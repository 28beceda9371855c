/*
 * Presenter for the order-management activity: on creation, after the base setup, it pushes a
 * fixed title string into its view.
 */
package com.evvarix.xtk.teacher.order;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class TeaOrderPresenter extends ControlPresenter<ITeaOrderView> {

    public TeaOrderPresenter(ITeaOrderView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("订单管理");
    }
}

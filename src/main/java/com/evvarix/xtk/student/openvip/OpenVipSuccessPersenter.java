/*
 * Presenter for the VIP success screen; it only sets the view's title after the base onCreate.
 */
package com.evvarix.xtk.student.openvip;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class OpenVipSuccessPersenter extends ControlPresenter<IOpenVipSuccessView> {

    public OpenVipSuccessPersenter(IOpenVipSuccessView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("\u5145\u503c\u6210\u529f");
    }
}

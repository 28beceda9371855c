package com.evvarix.xtk.register;

import com.belvelio.library.mvp.view.UiView;

public interface IRegisterView extends UiView {

    /**
     * 设置界面样式
     * @param isClick
     * @param isTeacher
     */
    void setLayout(boolean isClick,boolean isTeacher);

    /**
     * 设置是否可见
     * @param isSeePassword
     */
    void setPasswordSee(boolean isSeePassword);

    /**
     * 设置获取验证码样式
     * @param isClick
     * @param l
     */
    void setSendCode(boolean isClick, long l);

    /**
     * Raw field values read by the presenter. getAddressId, not getAddress, is what gets sent as
     * cityId.
     */
    String getInviteCode();
    String getPassword();
    String getVerCode();
    String getAccount();
    String getAddressId();
    String getAddress();

    /**
     * 设置用户协议
     * @param uri 地址
     */
    void setUserAgreement(String uri);
}

/*
 * Contract the phone-change presenter uses to read the typed number and code and to drive the
 * screen's two stages.
 */
package com.evvarix.xtk.student.phone;

import com.belvelio.library.mvp.view.UiView;

public interface IStudentUpdatePhoneView extends UiView{


     void setSendCode(boolean isEnabled, long millis);

    /**
     * 更改页面
     */
    void setUpdataStatus(boolean status);

    void setTitle(String title);


    String getAccount();

    String getVerCode();

    void setAccount(String phone);
}

/*
 * Lets the presenter read the password form's inputs and switch the code button between its
 * countdown and enabled states.
 */
package com.evvarix.xtk.student.password;

import com.belvelio.library.mvp.view.UiView;

public interface IStudentUpdatePasswordView extends UiView{

    public String getOldPassword();
    public String getNewPassword();
    public String getNewAginPassword();

    public String getPhone();

    String getCode();

    void setSendCode(boolean isEnabled,long millisUntilFinished);
}

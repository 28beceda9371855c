/*
 * Screen contract letting the reset presenter update the send-code button.
 */
package com.evvarix.xtk.login.forgetpassword;

import com.belvelio.library.mvp.view.UiView;

public interface IForgetPasswordView extends UiView{

    void setSendCode(boolean b, long l);
}

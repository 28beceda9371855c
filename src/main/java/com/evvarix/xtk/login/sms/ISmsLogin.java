/*
 * View contract through which the SMS login presenter shows the resend countdown.
 */
package com.evvarix.xtk.login.sms;

import com.belvelio.library.mvp.view.UiView;

public interface ISmsLogin extends UiView {
    void setSendCode(boolean tag, long time);
}

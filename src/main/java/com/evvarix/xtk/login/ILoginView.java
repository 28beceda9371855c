/*
 * View contract from which the login presenter reads the typed account and password.
 */
package com.evvarix.xtk.login;

import com.belvelio.library.mvp.view.UiView;

public interface ILoginView extends UiView {
    String getAccount();
    String getPassword();
}

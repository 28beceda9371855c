/*
 * Lets the splash presenter tell its screen to start the permission check.
 */
package com.evvarix.xtk.splash;

import com.belvelio.library.mvp.view.UiView;

public interface ISplashView extends UiView {
    void setinitPermission();
}

/*
 * Presenter for the web view screen that adds no behaviour beyond ControlPresenter.
 */
package com.evvarix.xtk.webview;

import com.evvarix.xtk.common.ControlPresenter;

public class BaseWebViewPresenter extends ControlPresenter<IWebView> {
    public BaseWebViewPresenter(IWebView mView) {
        super(mView);
    }
}

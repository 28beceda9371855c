/*
 * View type for the web view screen; it declares nothing beyond UiView.
 */
package com.evvarix.xtk.webview;

import com.belvelio.library.mvp.view.UiView;

public interface IWebView extends UiView {
}

/*
 * View contract for the home screen that adds nothing beyond UiView.
 */
package com.evvarix.xtk.student.home;

import com.belvelio.library.mvp.view.UiView;

public interface IHomeView extends UiView {



}

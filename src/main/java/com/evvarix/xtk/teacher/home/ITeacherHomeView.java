/*
 * Marker view contract for the teacher home screen; it adds nothing to UiView.
 */
package com.evvarix.xtk.teacher.home;

import com.belvelio.library.mvp.view.UiView;

public interface ITeacherHomeView extends UiView {
}

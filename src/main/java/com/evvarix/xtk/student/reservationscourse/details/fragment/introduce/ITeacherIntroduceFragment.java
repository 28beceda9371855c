/*
 * Marker view contract for the teacher introduction screen, adding nothing to UiView.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.introduce;

import com.belvelio.library.mvp.view.UiView;

public interface ITeacherIntroduceFragment extends UiView {
}

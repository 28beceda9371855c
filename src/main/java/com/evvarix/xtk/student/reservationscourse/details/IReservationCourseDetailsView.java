/*
 * Callbacks a teacher-details presenter uses to push the page title, the loaded teacher data and
 * the follow state to the screen.
 */
package com.evvarix.xtk.student.reservationscourse.details;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.adapter.AttentionBean;

public interface IReservationCourseDetailsView extends UiView {

	/**
	 * @param title 导航栏文本信息
	 */
	void setTitle(String title);

	void setTeaIntroduceData(AttentionBean mAttentionBean);

	void setFollowStatus(boolean b);
}

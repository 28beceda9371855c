/*
 * Contract between the live-lesson screen and its presenter: the presenter reads the booking
 * through getData when opening the classroom, and the screen receives course details and an enter
 * flag.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment.details;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

public interface IMyStudyLiveCoureseDetailsView extends UiView {
    /**
     * 设置直播课程详情
     * @param mLiveCourseDetailsBean
     */
    void setLiveCourseDetailsBean(LiveClassBean mLiveCourseDetailsBean);

    /**
     * 是否进入课堂
     * @param enterLive
     */
    void setEnterLive(boolean enterLive);
    /**
     * 获取预约数据
     */
    AppointmentBean getData();
}

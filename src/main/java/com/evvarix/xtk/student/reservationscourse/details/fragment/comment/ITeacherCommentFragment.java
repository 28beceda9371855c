/*
 * Contract through which the comment presenter hands one parsed page of teacher comments, plus its
 * request type, to the view.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.comment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.StuAssAllBean;

public interface ITeacherCommentFragment extends UiView {

    /**
     * 设置老师评论数据
     * @param  stuAssBean 学生评论消息实体
     * @param status 分页标志
     */
    public void setTeaCommentData(StuAssAllBean stuAssBean, int status);

}

/*
 * View contract through which the teacher course presenter hands each loaded page of courses to
 * the screen.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.TeaClassBean;

import java.util.List;

public interface ITeacherClassFragment extends UiView {


    /**
     * status carries the request type: 0 for a first page or reload and 1 for a further page. The
     * list is null when loading failed.
     */
    void setTeaClassData(List<TeaClassBean> teaClasslist, int status);
}

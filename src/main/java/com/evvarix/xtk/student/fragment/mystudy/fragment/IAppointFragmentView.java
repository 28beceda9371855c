/*
 * Receives one page of appointment courses from the presenter; status 0 replaces the list and 1
 * appends.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;

import java.util.ArrayList;

public interface IAppointFragmentView extends UiView {
    void setData(ArrayList<BaseCourseBean> courseBeanList ,int status);
}

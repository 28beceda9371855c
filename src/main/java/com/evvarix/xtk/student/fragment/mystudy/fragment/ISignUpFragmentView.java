/*
 * Lets a presenter pass a view a list of BaseCourseBean items together with an integer status.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;

import java.util.ArrayList;

public interface ISignUpFragmentView extends UiView {
    void setData(ArrayList<BaseCourseBean> courseBeanList,int status);
}

/*
 * Declares the screen callbacks the presenter uses to set the page title and show the experience
 * list.
 */
package com.evvarix.xtk.teacher.experience;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.ExpBean;

import java.util.List;

public interface ITeacherExperienceView extends UiView {


    void setTitle(String data);

    void setExpData(List<ExpBean> data);

}

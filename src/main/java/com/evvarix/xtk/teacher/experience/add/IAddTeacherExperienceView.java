/*
 * Lets the presenter set the title and show the picked start and end times.
 */
package com.evvarix.xtk.teacher.experience.add;

import com.belvelio.library.mvp.view.UiView;

public interface IAddTeacherExperienceView extends UiView {

    void setTitle(String title);

    void setStartTime(String time);

    void setEndTime(String time);
}

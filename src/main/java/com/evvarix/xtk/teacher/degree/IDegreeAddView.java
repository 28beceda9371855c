/*
 * Callbacks the degree presenter uses to set the screen's title and dates.
 */
package com.evvarix.xtk.teacher.degree;

import com.belvelio.library.mvp.view.UiView;

public interface IDegreeAddView extends UiView {

    void setTitle(String title);

    void setStartTime(String StartTime);

    void setEndTime(String endTime);
}

/*
 * Contract for the schedule screen, whose presenter only sets the title.
 */
package com.evvarix.xtk.student.order;

import com.belvelio.library.mvp.view.UiView;

public interface IStudentOrderView extends UiView {
    void setTitle(String title);
}

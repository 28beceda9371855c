/*
 * Contract between the order-list screen and its presenter, which pushes the screen title through
 * setTitle.
 */
package com.evvarix.xtk.student.indent;

import com.belvelio.library.mvp.view.UiView;

public interface IStudentIndentView extends UiView {

    void setTitle(String s);

}

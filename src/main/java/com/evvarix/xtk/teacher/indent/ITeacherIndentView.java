/*
 * View contract that lets the indent presenter put a title string on the screen.
 */
package com.evvarix.xtk.teacher.indent;

import com.belvelio.library.mvp.view.UiView;

public interface ITeacherIndentView extends UiView{
    void setTitle(String title);
}

/*
 * Search screen view contract adding a single setTitle method.
 */
package com.evvarix.xtk.student.searchcourse;

import com.belvelio.library.mvp.view.UiView;

public interface ISearchMultipleCourseView   extends UiView {
    void setTitle(String title);
}

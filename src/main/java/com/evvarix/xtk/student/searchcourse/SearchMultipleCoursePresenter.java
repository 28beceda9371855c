/*
 * Presenter for the multiple-course search screen; it adds nothing to its ControlPresenter base.
 */
package com.evvarix.xtk.student.searchcourse;

import com.evvarix.xtk.common.ControlPresenter;

public class SearchMultipleCoursePresenter extends ControlPresenter<ISearchMultipleCourseView>{


    public SearchMultipleCoursePresenter(ISearchMultipleCourseView mView) {
        super(mView);
    }

}

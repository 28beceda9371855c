/*
 * Presenter for the indent screen; on create it only pushes a fixed title string to the view.
 */
package com.evvarix.xtk.teacher.indent;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class TeacherIndentPresenter extends ControlPresenter<ITeacherIndentView> {
    public TeacherIndentPresenter(ITeacherIndentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程安排");
    }
}

/*
 * Presenter for the teacher home screen; it passes construction and onCreate straight to
 * ControlPresenter and adds no behavior of its own.
 */
package com.evvarix.xtk.teacher.home;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class TeacherHomePresenter extends ControlPresenter<ITeacherHomeView> {



    public TeacherHomePresenter(ITeacherHomeView mView) {
        super(mView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

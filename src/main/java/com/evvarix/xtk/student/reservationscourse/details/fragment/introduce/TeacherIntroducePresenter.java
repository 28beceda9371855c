/*
 * Presenter for the teacher introduction view. It adds no behavior to ControlPresenter and only
 * passes its view and onCreate to the base class.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.introduce;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class TeacherIntroducePresenter extends ControlPresenter<ITeacherIntroduceFragment> {
    public TeacherIntroducePresenter(ITeacherIntroduceFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

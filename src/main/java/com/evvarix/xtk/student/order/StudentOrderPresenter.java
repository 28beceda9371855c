/*
 * Presenter for the schedule screen; after the base class's onCreate it only sets the view title.
 */
package com.evvarix.xtk.student.order;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class StudentOrderPresenter extends ControlPresenter<IStudentOrderView> {
    public StudentOrderPresenter(IStudentOrderView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("课程安排");
    }
}

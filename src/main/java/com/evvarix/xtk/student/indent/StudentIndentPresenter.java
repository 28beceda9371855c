/*
 * Presenter for the order-list screen. Its only work is sending the screen title to the view when
 * onCreate runs.
 */
package com.evvarix.xtk.student.indent;

import android.os.Bundle;

import com.evvarix.xtk.common.ControlPresenter;

public class StudentIndentPresenter extends ControlPresenter<IStudentIndentView>{

    public StudentIndentPresenter(IStudentIndentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("订单列表");
    }
}

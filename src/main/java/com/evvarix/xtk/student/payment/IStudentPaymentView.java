/*
 * Contract the payment presenter uses to fill the purchase screen and read back the chosen
 * course's id and type.
 */
package com.evvarix.xtk.student.payment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

public interface IStudentPaymentView extends UiView{


    void setTitle(String title);

    void setData(LiveClassBean bean);

    int getCourseType();

    int getCourseId();
}

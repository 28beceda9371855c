/*
 * Contract the feedback presenter uses to read the form input and set the title.
 */
package com.evvarix.xtk.student.opinion;

import com.belvelio.library.mvp.view.UiView;

public interface IAccountsOpinionView extends UiView {
    String getOpinion();

    void setTitle(String title);

    String getPhone();
}

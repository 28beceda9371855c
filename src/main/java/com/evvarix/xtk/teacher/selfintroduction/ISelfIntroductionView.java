/*
 * View contract the self-introduction presenter uses to show the screen title.
 */
package com.evvarix.xtk.teacher.selfintroduction;

import com.belvelio.library.mvp.view.UiView;

public interface ISelfIntroductionView extends UiView {

    void setTitle(String title);
}

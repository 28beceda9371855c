/*
 * View contract whose single callback, setData, the evaluation presenter calls on handler message
 * 0.
 */
package com.evvarix.xtk.student.myteacherevaluation;

import com.belvelio.library.mvp.view.UiView;

public interface IMyEveluationActivityView extends UiView {
    public void setData();

}

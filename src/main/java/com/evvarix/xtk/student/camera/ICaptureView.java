/*
 * Callbacks the capture presenter uses to set both titles and report a bind's outcome.
 */
package com.evvarix.xtk.student.camera;

import com.belvelio.library.mvp.view.UiView;

public interface ICaptureView extends UiView {

    void setTitle(String title);

    void setRightTitle(String tile);

    void dailiBind(boolean stata, int activityId);
}

/*
 * Lets the add-honor presenter show its title and the chosen start and end dates as text.
 */
package com.evvarix.xtk.teacher.honor.add;

import com.belvelio.library.mvp.view.UiView;

public interface IHonorAddView extends UiView {
    void setTitle(String title);

    void setStartTime(String time);

    void setEndTime(String time);

}

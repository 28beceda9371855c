/*
 * Defines what the honor list screen must provide: it takes a list of honor entries and shows a
 * title.
 */
package com.evvarix.xtk.teacher.honor;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.HonorBean;

import java.util.List;

public interface IHonorView extends UiView {

     void setHonorData(List<HonorBean> data);

    void setTitle(String title);
}

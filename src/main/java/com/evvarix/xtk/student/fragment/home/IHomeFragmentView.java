/*
 * Contract through which the presenter pushes tab data, banners and title text into the home view
 * and advances its banner carousel.
 */
package com.evvarix.xtk.student.fragment.home;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;

import java.util.List;

public interface IHomeFragmentView extends UiView {
    void getCurItem();

    void setRightTitle(String str);

    void setEdData(List<SyllabusTreeBean> data);

    void setDataId(int glId, int type);

    void setBannerPaht(List<BannerBean> bannerPaht);
}

/*
 * Callbacks through which the presenter hands the screen its accumulated collection list, either
 * after a first-page reload or after appending a later page.
 */
package com.evvarix.xtk.student.fragment.mystudy.mycollection;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.CollectBean;

import java.util.List;

public interface IMyCollectionView extends UiView {

    void refreshCollectionList(List<CollectBean> courseBeanList);

    void loadMoreCollectionList(List<CollectBean> courseBeanList);
}

/*
 * View contract for the 3+3 screen: the presenter sets its title and hands over the parsed bean.
 */
package com.evvarix.xtk.student.threeandthree;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.ThreeAndThreeBean;

public interface IThreeAndThreeView extends UiView {
    public void setTitle(String title);
    public void setThreeAndThreeList(ThreeAndThreeBean threeAndThreeBean);
}

/*
 * Marker view contract for the order tab host; it adds nothing to UiView.
 */
package com.evvarix.xtk.student.fragment.ordermanager;

import com.belvelio.library.mvp.view.UiView;

public interface IOrderFragmentView extends UiView {

}

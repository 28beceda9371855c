/*
 * View contract for the modify-password screen; it adds no methods to UiView.
 */
package com.evvarix.xtk.modifypassword;

import com.belvelio.library.mvp.view.UiView;

public interface IModifyPassWordView  extends UiView {
}

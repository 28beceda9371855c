/*
 * Empty view contract that adds no methods to UiView and serves only as a type.
 */
package com.evvarix.xtk.register;

import com.belvelio.library.mvp.view.UiView;

public interface IUserAgreementView extends UiView {
}

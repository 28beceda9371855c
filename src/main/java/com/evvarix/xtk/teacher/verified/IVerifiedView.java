/*
 * Interface for the verification screen; supplies the entered name and ID number.
 */
package com.evvarix.xtk.teacher.verified;

import com.belvelio.library.mvp.view.UiView;

public interface IVerifiedView extends UiView {
    String getName();

    String getNum();
}

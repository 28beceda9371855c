/*
 * Callbacks the add-account presenter uses to set the title and show a looked-up bank.
 */
package com.evvarix.xtk.teacher.coffers.add;

import com.belvelio.library.mvp.view.UiView;

public interface IAddAccountView extends UiView{
    void setTitle(String title);

    void setAffiliatedBank(String affiliatedBank,String idType);
}

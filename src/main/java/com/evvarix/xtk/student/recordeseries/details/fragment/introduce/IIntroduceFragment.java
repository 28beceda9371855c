/*
 * View contract through which the presenter shows the series as paid or unpaid.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.introduce;

import com.belvelio.library.mvp.view.UiView;

public interface IIntroduceFragment extends UiView {
    void updateIsPay(boolean isPay);
}

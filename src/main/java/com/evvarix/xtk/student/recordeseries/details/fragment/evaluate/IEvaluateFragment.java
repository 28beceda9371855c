/*
 * Callbacks the presenter uses to push a page of evaluations, new input text, and the overall star
 * mark to the view.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.evaluate;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.EvaluateBean;

import java.util.List;

public interface IEvaluateFragment extends UiView {
    void setEvaluateList(List<EvaluateBean> mEvalutaList,int status);

    void setReply(String content);

    void setAllStar(int allStar);
}

/*
 * Callbacks the presenter uses to show a page of comments, reset the input text, and show the
 * course's total stars.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.evaluate;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.EvaluateBean;

import java.util.List;

public interface IEvaluateFragment extends UiView {
    /**
     * Status 0 is a first page and 1 is a later page, and mEvalutaList is null on failure.
     */
    void setEvaluateList(List<EvaluateBean> mEvalutaList, int status);

    void setReply(String content);

    void setAllStar(int allStar);


}

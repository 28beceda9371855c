/*
 * Callbacks the introduction presenter uses to push collection state, a signed play link and paid
 * status back to its view.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.introduce;

import com.belvelio.library.mvp.view.UiView;

public interface IIntroduceFragment extends UiView {

    public void collectionCourseStatus(boolean isCollection);

    void getSignLinkUrl(String signLinkUrl);

    void updateIsPay(int isPay);
}

/*
 * View callbacks for the course detail screen: one LiveClassBean, boolean flags, a link string and
 * two no-argument notifications.
 */
package com.evvarix.xtk.student.livecourse.details;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

public interface ILiveCoureseDetailsView extends UiView{
    void setLiveCourseDetailsBean(LiveClassBean liveCourseBeanList);


    void collectionCourseStatus(boolean isCollection);

    void updateReviewStatus();

    void getSignLinkUrl(String linkUrl);

    void setEnterLive(boolean isCollection);

    void liveToVedio();
}

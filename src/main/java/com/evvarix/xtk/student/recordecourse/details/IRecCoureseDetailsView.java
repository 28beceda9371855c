/*
 * Declares the calls a record-course detail screen exposes to its presenter: the course type,
 * course data delivery, and the sign link used for playback.
 */
package com.evvarix.xtk.student.recordecourse.details;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

public interface IRecCoureseDetailsView extends UiView {
    int getType();
    void   setRecCourseData(LiveClassBean classBeans);
   void  setEnterLive();
    void  getSignLinkUrl(String signLinkUrl);
}

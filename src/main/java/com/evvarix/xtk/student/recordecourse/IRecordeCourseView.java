/*
 * Callbacks the recorded-course presenter drives on its screen: setting a title, and delivering
 * each fetched page together with its request type.
 */
package com.evvarix.xtk.student.recordecourse;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.RecordeCourseBean;

import java.util.List;

public interface IRecordeCourseView extends UiView {
    
    void setTitle(String title);
    
    void setRecCourseData(List<RecordeCourseBean> recommendBantzList, int type);
}

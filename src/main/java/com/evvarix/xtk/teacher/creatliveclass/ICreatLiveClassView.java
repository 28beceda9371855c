/*
 * Contract the presenter uses to drive the live-class form. Set methods push outline, catalog,
 * schedule, courseware and cover image into the screen, get methods read the entered text back,
 * and getCode returns the start time parsed from the loaded course code.
 */
package com.evvarix.xtk.teacher.creatliveclass;

import android.net.Uri;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

import java.util.List;

public interface ICreatLiveClassView extends UiView {
    void setTitle(String title);
    void settvClassOutline(String text);
    void settvClassCatalog(String text);
    void settvClassTime(String text);
    void setCoursewareData(List<CoursewareUploadBean> list);
    void setMasterImaage(Uri path);
    String getClassOutline();
    String getClassCatalog();
    String getClassTime();
    String getUploadClassData();
    String getClassDescribe();
    String getClassPrice();
    String getCapacity();
    String getClassTheme();
    void setLiveCourseData(LiveClassBean mLiveClassBean);
    long getCode();
}

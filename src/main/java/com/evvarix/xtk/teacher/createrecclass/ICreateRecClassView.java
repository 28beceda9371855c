/*
 * Contract the presenter uses to drive the recorded-course form. The setters push the picked
 * outline, catalog, time, courseware and cover into it, the getters read the entered values back,
 * and getCode gives the parsed start time.
 */
package com.evvarix.xtk.teacher.createrecclass;

import android.net.Uri;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

import java.util.List;

/**
 * 创建录播课程Activity
 */

public interface ICreateRecClassView extends UiView{
    //设置title
    void setTitle(String title);

    void settvClassOutline(String str);

    void settvClassCatalog(String str);

    void settvClassTime(String str);

    void setCoursewareData(List<CoursewareUploadBean> list);

    void setMasterImaage(Uri imagepath);

    String getClassOutline();

    String getClassCatalog();

    String getClassTime();

    String getUploadClassData();

    String getClassDescribe();

    String getClassPrice();

    String getCapacity();

    String getClassTheme();

    /**
     * True while the switch is on, when the button reads 完成; false when it reads 下一步.
     */
    boolean getIsOpen();

    void setLiveCourseData(LiveClassBean mLiveClassBean);

    long getCode();
}

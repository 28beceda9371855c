/*
 * Contract through which the presenter sets the title, delivers each loaded assessment page with
 * its satisfaction figure and page type, and resets the reply input.
 */
package com.evvarix.xtk.teacher.studentassess;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.StuAssAllBean;

/**
 * @文件描述：学生评价界面
 */

public interface IStudentAssessView extends UiView{
    void setTitle(String title);

    void setStuAssData(StuAssAllBean stuAssBean, int starSum, int pageType);

    void setReplyContent(String replyBean);
}

/*
 * Contract the teacher-list presenter uses to push a title and each loaded page to its screen.
 */
package com.evvarix.xtk.student.onlineteacher;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;

import java.util.List;

/**
 *  在线教师更多
 */

public interface IOnLineTeacherMoreView extends UiView {
    void setTitle(String title);
    /**
     * type 0 marks a first page or refresh; any other value marks a further page.
     */
    void setOnLineTeaList(List<OnLineTeacherBean> onleneTeaList, int type);
}

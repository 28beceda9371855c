/*
 * Calls the outline presenter makes on its screen: set the title, deliver the syllabus tree, and
 * show one entry's subjects.
 */
package com.evvarix.xtk.teacher.classoutline;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;

import java.util.List;

public interface IClassOutLineView extends UiView {


    void setTitle(String title);




    void setSyllabusTreesData(List<SyllabusTreeBean> list);

    void setRefresh(List<SyllabusTreeBean> list,int pos);
}

/*
 * Calls a presenter makes on the outline screen: set the syllabus tree, set the title, and refresh
 * the sub-list for one selected entry.
 */
package com.evvarix.xtk.student.fragment.myoutline;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;

import java.util.List;

public interface IOutLineFragmentView extends UiView {
    void setSyllabusTreesData(List<SyllabusTreeBean> mlist);

    void setTitle(String str);

    void setRefresh(List<SyllabusTreeBean> mlist, int tag);
}

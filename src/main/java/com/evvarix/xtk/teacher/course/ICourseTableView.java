/*
 * Methods the presenter uses to drive the course screen: setting the title, reading the subject
 * id, and receiving the chapter tree once it is parsed.
 */
package com.evvarix.xtk.teacher.course;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.Bean.UnitBean;

import java.util.List;

public interface ICourseTableView extends UiView {

    void setTitle(String title);

    String getGradleId();

    void setUnitData(List<UnitBean> ubList);

    int getFragmentStatus();

    void setSyllabusTreesData(List<SyllabusTreeBean> treeBeans);

    int getSubjectId();
}

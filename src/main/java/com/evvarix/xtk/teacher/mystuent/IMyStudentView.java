/*
 * Contract the student-list presenter uses to drive its screen: it sets the title and the lists,
 * and reads the display mode and class id the screen received when it was opened.
 */
package com.evvarix.xtk.teacher.mystuent;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.StudentBean;

import java.util.ArrayList;
import java.util.List;

public interface IMyStudentView extends UiView {
        /**
         * 设置标题
         * @param str
         */
        void setTitle(String str);

        /**
         * 设置学生列表
         * @param list
         */
        void setStudentList(List<StudentBean> list, ArrayList<GradleBean> gradleBeenList);

        /**
         *获得传过来的类型
         */
        public int getStudentShowType();

        /**
         *  获得传过来的class_id
         * @return
         */
        public int getClassId();

}

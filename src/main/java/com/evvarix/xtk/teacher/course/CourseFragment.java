/*
 * Supplies only course_fragment_layout to its base fragment; serves as the extra leading "首页" tab.
 */
package com.evvarix.xtk.teacher.course;

import com.belvelio.library.mvp.view.BaseFragment;
import com.evvarix.xtk.R;

public class CourseFragment extends BaseFragment {

    @Override
    public int getContentViewResource() {
        return R.layout.course_fragment_layout;
    }
}

package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chapter tab strip of the course screens; it works like ModifyTabLayout, whose
 * OnTabLayoutItemSelectListener it reports through.
 */
public class ModifyCourseTabLayout extends ModifyTabLayout {

    public ModifyCourseTabLayout(Context context) {
        super(context);
    }

    public ModifyCourseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

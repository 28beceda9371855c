/*
 * Binds ExaminationFocusMoreView's annotated fields to views found under a root view, wires the
 * back image's click to onViewClicked, and releases all of it in unbind. The one-argument
 * constructor uses the activity window's decor view as that root. Each required lookup throws,
 * quoting the given field description, if the id is missing or the view has the wrong type.
 */
package com.evvarix.xtk.student.examinationfocus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class ExaminationFocusMoreView_ViewBinding implements Unbinder {
    private ExaminationFocusMoreView target;

    /**
     * Keeps the clickable back view so that unbind can remove its listener.
     */
    private View view2131624230;

    @UiThread
    public ExaminationFocusMoreView_ViewBinding(ExaminationFocusMoreView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationFocusMoreView_ViewBinding(final ExaminationFocusMoreView target, View source) {
        this.target = target;

        View view;
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
        target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        view2131624230 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
        target.examinationFocusListview = Utils.findRequiredViewAsType(source, R.id.examination_focus_listview, "field 'examinationFocusListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationFocusMoreView target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paddingView = null;
        target.imageBackView = null;
        target.tvTitleView = null;
        target.examinationFocusListview = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous listener.
        view2131624230.setOnClickListener(null);
        view2131624230 = null;
    }
}

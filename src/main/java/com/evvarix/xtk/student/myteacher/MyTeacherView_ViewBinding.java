/*
 * Binds the teacher-list activity's five view fields and attaches a debounced click listener to
 * the back image that calls the activity's onViewClicked(), then clears them again in unbind. The
 * one-argument constructor looks views up under the window's decor view, so the content view must
 * be set first. A missing id or a wrong view class makes the lookup throw. unbind nulls the
 * fields, removes the listener so the back view no longer holds the activity, and throws if called
 * a second time.
 */
package com.evvarix.xtk.student.myteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyTeacherView_ViewBinding implements Unbinder {
    private MyTeacherView target;

    /**
     * Kept only so unbind can remove the back view's listener.
     */
    private View view1021;

    @UiThread
    public MyTeacherView_ViewBinding(MyTeacherView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeacherView_ViewBinding(final MyTeacherView target, View source) {
        this.target = target;

        View view;
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
        target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        view1021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
        // Must be the swipe-menu recycler class, since the activity calls its menu and load-more
        // methods.
        target.myTeacher = Utils.findRequiredViewAsType(source, R.id.my_teacher, "field 'myTeacher'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeacherView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paddingView = null;
        target.imageBackView = null;
        target.tvTitleView = null;
        target.myTeacher = null;
        target.mRefreshLayout = null;

        view1021.setOnClickListener(null);
        view1021 = null;
    }
}

/*
 * Binds TeacherCommentFragment's view fields to the views in its layout and routes the four tab
 * clicks to onViewClicked. The constructor runs once per bind with the inflated root as source.
 * unbind reverses it by nulling every field the constructor set and removing the tab listeners.
 * The view2131624710 to view2131624713 fields keep the tab views so that unbind can reach them,
 * and unbind may be called only once per instance.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TeacherCommentFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private TeacherCommentFragment target;

    private View view2131624710;
    private View view2131624711;
    private View view2131624712;
    private View view2131624713;

    /**
     * Must run on the UI thread, as the annotation states.
     */
    @UiThread
    public TeacherCommentFragment_ViewBinding(final TeacherCommentFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws when the id is absent or the view has another type;
        // the quoted text names the field in that error.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvTextbook = Utils.findRequiredViewAsType(source, R.id.tv_textbook, "field 'tvTextbook'", TextView.class);
        target.linAllStar = Utils.findRequiredViewAsType(source, R.id.lin_all_star, "field 'linAllStar'", LinearLayout.class);
        // Tab views are looked up untyped first, so the same view can be cast into its field and
        // also kept for attaching and later removing its listener.
        View view = Utils.findRequiredView(source, R.id.tv_all_assess, "field 'tvAllAssess' and method 'onViewClicked'");
        target.tvAllAssess = Utils.castView(view, R.id.tv_all_assess, "field 'tvAllAssess'", TextView.class);
        view2131624710 = view;
        // The listener calls onViewClicked with the clicked view, whose id selects the case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good_assess, "field 'tvGoodAssess' and method 'onViewClicked'");
        target.tvGoodAssess = Utils.castView(view, R.id.tv_good_assess, "field 'tvGoodAssess'", TextView.class);
        view2131624711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle_assess, "field 'tvMiddleAssess' and method 'onViewClicked'");
        target.tvMiddleAssess = Utils.castView(view, R.id.tv_middle_assess, "field 'tvMiddleAssess'", TextView.class);
        view2131624712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_good_assess, "field 'tvNotGoodAssess' and method 'onViewClicked'");
        target.tvNotGoodAssess = Utils.castView(view, R.id.tv_not_good_assess, "field 'tvNotGoodAssess'", TextView.class);
        view2131624713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.studentAssess = Utils.findRequiredViewAsType(source, R.id.student_assess, "field 'studentAssess'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.edEvaluate = Utils.findRequiredViewAsType(source, R.id.ed_evaluate, "field 'edEvaluate'", EditText.class);
        target.linReply = Utils.findRequiredViewAsType(source, R.id.lin_reply, "field 'linReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled first, so a second call fails on the check
        // below instead of clearing fields twice.
        TeacherCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
        target.tvTextbook = null;
        target.linAllStar = null;
        target.tvAllAssess = null;
        target.tvGoodAssess = null;
        target.tvMiddleAssess = null;
        target.tvNotGoodAssess = null;
        target.studentAssess = null;
        target.mRefreshLayout = null;
        target.llContain = null;
        target.starBar = null;
        target.tvPublish = null;
        target.edEvaluate = null;
        target.linReply = null;

        // The listeners capture the fragment, so clearing them stops the tab views from keeping it
        // reachable after its view is destroyed.
        view2131624710.setOnClickListener(null);
        view2131624710 = null;
        view2131624711.setOnClickListener(null);
        view2131624711 = null;
        view2131624712.setOnClickListener(null);
        view2131624712 = null;
        view2131624713.setOnClickListener(null);
        view2131624713 = null;
    }
}

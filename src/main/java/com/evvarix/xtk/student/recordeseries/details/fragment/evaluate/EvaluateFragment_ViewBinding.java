/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * sends clicks on the comment icon to onViewClicked. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time with a message naming the field. unbind nulls every bound
 * field and removes the click listener. A second unbind call throws IllegalStateException, which
 * is why the fragment wraps it in a try block.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EvaluateFragment_ViewBinding implements Unbinder {
    private EvaluateFragment target;

    /**
     * Kept so unbind can still remove the listener after the target's fields are cleared.
     */
    private View ivDialogCommentView;

    @UiThread
    public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
        this.target = target;

        target.studentAssess = Utils.findRequiredViewAsType(source, R.id.student_assess, "field 'studentAssess'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.edEvaluate = Utils.findRequiredViewAsType(source, R.id.ed_evaluate, "field 'edEvaluate'", EditText.class);
        target.linAllStar = Utils.findRequiredViewAsType(source, R.id.lin_all_star, "field 'linAllStar'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_dialog_comment, "field 'ivDialogComment' and method 'onViewClicked'");
        target.ivDialogComment = Utils.castView(view, R.id.iv_dialog_comment, "field 'ivDialogComment'", ImageView.class);
        ivDialogCommentView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched. This comes in addition to the fragment's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studentAssess = null;
        target.mRefreshLayout = null;
        target.starBar = null;
        target.tvPublish = null;
        target.edEvaluate = null;
        target.linAllStar = null;
        target.ivDialogComment = null;
        target.noDataView = null;

        ivDialogCommentView.setOnClickListener(null);
        ivDialogCommentView = null;
    }
}

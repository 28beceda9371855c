/*
 * ButterKnife binding for StudentIndentActivity. The constructor looks up each annotated view
 * under a root view and writes it into the activity's package-visible fields. It also attaches a
 * debounced click listener on the back arrow that calls exit(). unbind reverses this exactly once
 * by nulling every field and detaching that listener.
 */
package com.evvarix.xtk.student.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentIndentActivity_ViewBinding implements Unbinder {
  private StudentIndentActivity target;

  /**
   * Holds the back-arrow view so that unbind can remove its click listener after the target's
   * fields have been nulled.
   */
  private View imageBackClickView;

  @UiThread
  public StudentIndentActivity_ViewBinding(StudentIndentActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentIndentActivity_ViewBinding(final StudentIndentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'exit'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, so rapid taps call exit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.rgPayState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'rgPayState'", RadioGroup.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_course_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbNonPayment = Utils.findRequiredViewAsType(source, R.id.rb_series_order, "field 'rbNonPayment'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentIndentActivity target = this.target;
    // A second call throws, because target is set to null on the first call, just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.rgPayState = null;
    target.rbAllOrder = null;
    target.rbNonPayment = null;
    target.viewPager = null;

    // Detaching the listener releases the anonymous DebouncingOnClickListener, which holds a
    // reference to the activity.
    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
  }
}

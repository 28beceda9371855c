/*
 * Binds the evaluation screen's views, from the title bar through the teacher row, three radio
 * buttons with their group, the text box and the submit button, into the target. Only tv_back_view
 * and image_back_view get click listeners, and both call the target's no-argument onViewClicked.
 * Unbind nulls every bound field, then detaches and drops the two listened views; it may be called
 * only once.
 */
package com.evvarix.xtk.student.myteacherevaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class MyEvaluationActivityView_ViewBinding implements Unbinder {
  private MyEvaluationActivityView target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View tvBackViewView;

  private View imageBackViewView;

  @UiThread
  public MyEvaluationActivityView_ViewBinding(MyEvaluationActivityView target) {
    // Uses the decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluationActivityView_ViewBinding(final MyEvaluationActivityView target, View source) {
    this.target = target;

    View view;
    // tv_back_view is both a field and a click source; the same found view is cast, stored, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_back_view, "field 'tvBackView' and method 'onViewClicked'");
    target.tvBackView = Utils.castView(view, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    tvBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so both back views trigger identical behaviour and cannot be
        // told apart.
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // viewLine is kept as a plain View without a type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivTeacherIc = Utils.findRequiredViewAsType(source, R.id.iv_teacher_ic, "field 'ivTeacherIc'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // No listener is attached here to rb1–rb3, rg or btSubmit; this binding only stores them.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluationActivityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Second unbind throws because target is already null.
    this.target = null;

    target.tvBackView = null;
    target.tvTitleView = null;
    target.imageBackView = null;
    target.tvRightTitle = null;
    target.viewLine = null;
    target.ivTeacherIc = null;
    target.tvTeacherName = null;
    target.text1 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.rlBg = null;
    target.etContent = null;
    target.btSubmit = null;
    target.paddingView = null;

    // Listeners are cleared before the references are dropped so the views stop pointing at the
    // target.
    tvBackViewView.setOnClickListener(null);
    tvBackViewView = null;
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
  }
}

/*
 * Connects the activity's annotated fields and its onViewClicked handler to the views in its
 * layout, and undoes that in unbind. The constructor looks up each id in the source view, casts
 * the view to the field's type and assigns it. It attaches a debounced click listener to the three
 * clickable controls. Those three views are also kept here so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.evvarix.xtk.student.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentUpdatePasswordView_ViewBinding implements Unbinder {
  private StudentUpdatePasswordView target;

  /**
   * The back image, kept so unbind can remove its listener. The next two fields hold the send-code
   * and submit views.
   */
  private View view2131624230;

  private View view2131624313;

  private View view2131624358;

  @UiThread
  public StudentUpdatePasswordView_ViewBinding(StudentUpdatePasswordView target) {
    // Uses the window's decor view as the root, so every id must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentUpdatePasswordView_ViewBinding(final StudentUpdatePasswordView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when an id is missing, so binding
    // fails at once rather than leaving a null field.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked, which also applies
    // its own ButtonUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etNewPassword'", EditText.class);
    target.etNewAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etNewAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit control has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_update_password, "method 'onViewClicked'");
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentUpdatePasswordView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewAgainPassword = null;
    target.tvSendCode = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
  }
}

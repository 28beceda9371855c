/*
 * Binds RegisterView: twenty-one fields come from views under a root, and eleven clickable views,
 * from image_back_view to tv_send_code, forward clicks through debouncing listeners to the
 * screen's onViewClicked. Lookups throw on a missing id or a wrong type while the constructor
 * runs. The clicked views are also kept here so unbind, which nulls every screen field, can detach
 * the listeners afterwards; a second unbind throws.
 */
package com.evvarix.xtk.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class RegisterView_ViewBinding implements Unbinder {
  private RegisterView target;

  /**
   * Kept views for the eleven clickable controls; unbind is their only reader.
   */
  private View imageBackViewView;

  private View tvRightTitleView;

  private View rl111View;

  private View ivPasswordSeeView;

  private View rl11View;

  private View tvPlaceView;

  private View tvUserAgreementView;

  private View ivStudentView;

  private View ivTeacherView;

  private View tvRegisterView;

  private View tvSendCodeView;

  @UiThread
  public RegisterView_ViewBinding(RegisterView target) {
    // The root is the window decor view, so the layout must be in place before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterView_ViewBinding(final RegisterView target, View source) {
    this.target = target;

    View view;
    // tvBackView gets a field but no listener, so taps on it are not routed to onViewClicked by
    // this binding.
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable,
    // so several taps in one frame count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // paddingView and regiserSelect are bound as plain View, so any view class under those ids is
    // accepted.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.ivSelectRole = Utils.findRequiredViewAsType(source, R.id.iv_select_role, "field 'ivSelectRole'", ImageView.class);
    // rl111 and rl11 are separate clickable RelativeLayouts whose taps reach the same handler,
    // which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.rl111, "field 'rl111' and method 'onViewClicked'");
    target.rl111 = Utils.castView(view, R.id.rl111, "field 'rl111'", RelativeLayout.class);
    rl111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text inputs get fields only; no listener here reacts to typing.
    target.etRegiserAccount = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etRegiserAccount'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_see, "field 'ivPasswordSee' and method 'onViewClicked'");
    target.ivPasswordSee = Utils.castView(view, R.id.iv_password_see, "field 'ivPasswordSee'", ImageView.class);
    ivPasswordSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl11, "field 'rl11' and method 'onViewClicked'");
    target.rl11 = Utils.castView(view, R.id.rl11, "field 'rl11'", RelativeLayout.class);
    rl11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvPlace takes the view with id et_place; the check is only for TextView, so an
    // EditText in the layout also passes since it extends TextView.
    view = Utils.findRequiredView(source, R.id.et_place, "field 'tvPlace' and method 'onViewClicked'");
    target.tvPlace = Utils.castView(view, R.id.et_place, "field 'tvPlace'", TextView.class);
    tvPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etInviteCode and rlRegister are field-only lookups with type checks.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    // iv_student and iv_teacher each get their own listener, and both land in onViewClicked with
    // their own view as argument.
    view = Utils.findRequiredView(source, R.id.iv_student, "field 'ivStudent' and method 'onViewClicked'");
    target.ivStudent = Utils.castView(view, R.id.iv_student, "field 'ivStudent'", ImageView.class);
    ivStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher' and method 'onViewClicked'");
    target.ivTeacher = Utils.castView(view, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    ivTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regiserSelect = Utils.findRequiredView(source, R.id.regiser_select, "field 'regiserSelect'");
    // tv_send_code is the last view bound, and its kept reference is the last one released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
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
    RegisterView target = this.target;
    // The first call clears target, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the lookups above; a new binding left out of this list would
    // keep its view referenced.
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.paddingView = null;
    target.ivSelectRole = null;
    target.rl111 = null;
    target.etRegiserAccount = null;
    target.etVerCode = null;
    target.etPassword = null;
    target.ivPasswordSee = null;
    target.rl11 = null;
    target.tvPlace = null;
    target.etInviteCode = null;
    target.tvUserAgreement = null;
    target.rlRegister = null;
    target.ivStudent = null;
    target.ivTeacher = null;
    target.tvRegister = null;
    target.regiserSelect = null;
    target.tvSendCode = null;

    // Listeners are removed through the kept views because the screen's fields were nulled just
    // above.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    rl111View.setOnClickListener(null);
    rl111View = null;
    ivPasswordSeeView.setOnClickListener(null);
    ivPasswordSeeView = null;
    rl11View.setOnClickListener(null);
    rl11View = null;
    tvPlaceView.setOnClickListener(null);
    tvPlaceView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    ivStudentView.setOnClickListener(null);
    ivStudentView = null;
    ivTeacherView.setOnClickListener(null);
    ivTeacherView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}

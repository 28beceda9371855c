/*
 * Connects an AddAccountView to thirteen widgets found by id and forwards clicks on imageBackView
 * and tvSubmit to its onViewClicked(View). The text inputs, the RadioGroup and the RelativeLayout
 * are only stored, and this binder attaches no listeners to them. The two clickable views are kept
 * here so that unbind, after nulling every target field, can detach their listeners.
 */
package com.evvarix.xtk.teacher.coffers.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class AddAccountView_ViewBinding implements Unbinder {
  private AddAccountView target;

  private View imageBackViewView;

  /**
   * Like imageBackViewView, kept solely for unbind. The target sees the same object as tvSubmit.
   */
  private View tvSubmitView;

  @UiThread
  public AddAccountView_ViewBinding(AddAccountView target) {
    // Searches the whole window from its decor view. Use the two-argument form to bind against a
    // narrower root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountView_ViewBinding(final AddAccountView target, View source) {
    this.target = target;

    View view;
    // Lookup order does not affect the result, but the first missing or wrongly typed id aborts
    // the constructor with IllegalStateException and leaves every later field unset.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNum'", EditText.class);
    target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'tvAccountHint'", TextView.class);
    target.etAccountId = Utils.findRequiredViewAsType(source, R.id.et_account_id, "field 'etAccountId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // One handler serves both clicks and receives the clicked view. Because of debouncing, a quick
    // double tap on tvSubmit produces one handler call until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.etAffiliatedBank = Utils.findRequiredViewAsType(source, R.id.et_affiliated_bank, "field 'etAffiliatedBank'", EditText.class);
    target.rlAffiliatedBank = Utils.findRequiredViewAsType(source, R.id.rl_affiliated_bank, "field 'rlAffiliatedBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountView target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdNum = null;
    target.tvAccountHint = null;
    target.etAccountId = null;
    target.tvSubmit = null;
    target.rgType = null;
    target.etAffiliatedBank = null;
    target.rlAffiliatedBank = null;

    // The listeners close over target, so they are removed to release it, and then the binder's
    // own view references are dropped.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

/*
 * Binds the feedback screen's back image, title, two text fields, tv_register and tv_text_sum into
 * the target, and sends taps on the back image and tv_register to onViewClicked with the tapped
 * view. Unbind nulls the fields and detaches both listeners, once only.
 */
package com.evvarix.xtk.student.opinion;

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

public class AccountsOpinionView_ViewBinding implements Unbinder {
  private AccountsOpinionView target;

  private View imageBackViewView;

  private View tvRegisterView;

  @UiThread
  public AccountsOpinionView_ViewBinding(AccountsOpinionView target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsOpinionView_ViewBinding(final AccountsOpinionView target, View source) {
    this.target = target;

    View view;
    // The found view serves as field, kept reference for unbind, and listener host; the listener
    // passes the view so the one handler can branch on it.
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
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // etPhone and etVerCode are bound without listeners; reading their text is left to the target.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTextSum = Utils.findRequiredViewAsType(source, R.id.tv_text_sum, "field 'tvTextSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsOpinionView target = this.target;
    // Fails on a second unbind because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.etPhone = null;
    target.etVerCode = null;
    target.tvRegister = null;
    target.tvTextSum = null;

    // Both listened views drop their listeners before their references are cleared.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}

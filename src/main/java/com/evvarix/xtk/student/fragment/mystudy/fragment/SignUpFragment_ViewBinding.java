/*
 * Binds the SignUpFragment's reSignUp list to the rec_sign_up view and mRefreshLayout to
 * refresh_layout, and releases both on unbind.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // The field is named reSignUp while the id is rec_sign_up; the string only matters for the
    // error message.
    target.reSignUp = Utils.findRequiredViewAsType(source, R.id.rec_sign_up, "field 'reSignUp'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Throws on a second unbind, since the first has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reSignUp = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Locates the programme list and the refresh layout under source, writes them into the
 * ProgrammeFragment's fields, and nulls them again when unbind is called.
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

public class ProgrammeFragment_ViewBinding implements Unbinder {
  private ProgrammeFragment target;

  @UiThread
  public ProgrammeFragment_ViewBinding(ProgrammeFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message thrown when rec_programme is absent
    // or is not a SwipeMenuRecyclerView.
    target.recProgramme = Utils.findRequiredViewAsType(source, R.id.rec_programme, "field 'recProgramme'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgrammeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is copied to a local and the field nulled first, so a second unbind throws instead of
    // clearing twice.
    this.target = null;

    target.recProgramme = null;
    target.mRefreshLayout = null;
  }
}

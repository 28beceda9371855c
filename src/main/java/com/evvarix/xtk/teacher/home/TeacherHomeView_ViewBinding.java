/*
 * Binds the two @BindView fields of TeacherHomeView, tabcontent and tabHost, by looking up their
 * ids under a root view; the one-argument constructor uses the activity's decor view as that root.
 * Each lookup fails when the id is missing or has another type. unbind clears both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.evvarix.xtk.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ui.FragmentTabHost;

public class TeacherHomeView_ViewBinding implements Unbinder {
  private TeacherHomeView target;

  @UiThread
  public TeacherHomeView_ViewBinding(TeacherHomeView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherHomeView_ViewBinding(TeacherHomeView target, View source) {
    this.target = target;

    target.tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabcontent = null;
    target.tabHost = null;
  }
}

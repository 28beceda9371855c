/*
 * Binds the activity's close text view when constructed and releases it in unbind. The constructor
 * looks the view up under the given root, by default the window's decor view, and fails if it is
 * missing or not a TextView; unbind clears the field and throws on a second call.
 */
package com.evvarix.xtk.student.readdoc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class DocOpenDemoActivity_ViewBinding implements Unbinder {
  private DocOpenDemoActivity target;

  @UiThread
  public DocOpenDemoActivity_ViewBinding(DocOpenDemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocOpenDemoActivity_ViewBinding(DocOpenDemoActivity target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocOpenDemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
  }
}

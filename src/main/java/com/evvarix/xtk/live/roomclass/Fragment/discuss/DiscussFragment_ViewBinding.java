/*
 * Finds the DiscussFragment's ListView and no-data TextView under the given root and stores them
 * in its fields; unbind nulls both and may run once, throwing on a second call.
 */
package com.evvarix.xtk.live.roomclass.Fragment.discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  @UiThread
  public DiscussFragment_ViewBinding(DiscussFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvNoData = null;
  }
}

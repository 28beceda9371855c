/*
 * Butter Knife binding for RecClassPlayView. The constructors find the player view by id, either
 * in the window's decor view or in a given root, and assign it to mSuperPlayerView. unbind clears
 * that field.
 */
package com.evvarix.xtk.teacher.recclasspaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.evvarix.xtk.R;

public class RecClassPlayView_ViewBinding implements Unbinder {
  private RecClassPlayView target;

  @UiThread
  public RecClassPlayView_ViewBinding(RecClassPlayView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecClassPlayView_ViewBinding(RecClassPlayView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a SuperPlayerView.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecClassPlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a second unbind throws the exception above.
    this.target = null;

    target.mSuperPlayerView = null;
  }
}

/*
 * Wires SelfIntroductionView's annotated fields and its click handler to views in the activity
 * layout, and undoes that wiring on unbind. The constructor looks up each id in the source view
 * and casts it to the field's type. Clicks on the back arrow and the submit button go through
 * debouncing listeners to onViewClicked. unbind clears the target fields and both listeners, and
 * can run only once.
 */
package com.evvarix.xtk.teacher.selfintroduction;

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

public class SelfIntroductionView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelfIntroductionView target;

  private View imageBackViewView;

  private View tvSubmmitView;

  @UiThread
  public SelfIntroductionView_ViewBinding(SelfIntroductionView target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfIntroductionView_ViewBinding(final SelfIntroductionView target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field description if the id is not found under the
    // source view.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    View view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    imageBackViewView = view;
    // Both listeners pass the clicked view itself, so onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.etSelfInt = Utils.findRequiredViewAsType(source, R.id.et_self_int, "field 'etSelfInt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submmit, "field 'tvSubmmit' and method 'onViewClicked'");
    target.tvSubmmit = Utils.castView(view, R.id.tv_submmit, "field 'tvSubmmit'", TextView.class);
    tvSubmmitView = view;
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
    SelfIntroductionView target = this.target;
    // A second call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.etSelfInt = null;
    target.tvSubmmit = null;
    target.tvTextSum = null;

    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvSubmmitView.setOnClickListener(null);
    tvSubmmitView = null;
  }
}

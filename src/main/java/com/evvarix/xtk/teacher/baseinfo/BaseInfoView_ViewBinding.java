/*
 * Binds the views of a BaseInfoView by resource id and sends clicks on five views to its
 * onViewClicked through a debouncing listener. Only the back icon is both a field and clickable.
 * The four row containers are click-only and are kept here only so unbind can detach them. unbind
 * clears the nine bound fields and then removes the five listeners, and it works only once.
 */
package com.evvarix.xtk.teacher.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class BaseInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BaseInfoView target;

  private View imageBackViewView;

  /**
   * This and the next three row containers have no field on the activity; they are kept only for
   * unbind.
   */
  private View rlHeadView;

  private View rlNameView;

  private View rlSexView;

  private View rlClassPriceView;

  @UiThread
  public BaseInfoView_ViewBinding(BaseInfoView target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoView_ViewBinding(final BaseInfoView target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The back icon is both a field and a click source.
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
    target.ivInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivInfoImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_class_price, "field 'tvClassPrice'", TextView.class);
    // The cast checks that the view is a CheckBox; its change listener is set later by the
    // activity.
    target.cbHidden = Utils.findRequiredViewAsType(source, R.id.cb_hidden, "field 'cbHidden'", CheckBox.class);
    // The text names only the method, because this view is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class_price, "method 'onViewClicked'");
    rlClassPriceView = view;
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
    BaseInfoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the activity.
    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.ivInfoImage = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvClassPrice = null;
    target.cbHidden = null;

    // Detaching the five listeners drops each view's reference to the anonymous listener that
    // holds target.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlClassPriceView.setOnClickListener(null);
    rlClassPriceView = null;
  }
}

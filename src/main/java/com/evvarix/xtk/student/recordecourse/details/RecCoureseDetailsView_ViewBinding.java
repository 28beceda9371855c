/*
 * Binds the recorded-course details screen's views to fields of RecCoureseDetailsView and routes
 * clicks on the back layout, the right-hand title and the play image to its onViewClicked. The
 * other nine views are looked up by id and cast to the field's type with no listener. A missing id
 * or a wrong view type stops binding with an exception naming the field. unbind reverses all of
 * this once: it clears the twelve fields and the three listeners, and throws on a repeat call.
 */
package com.evvarix.xtk.student.recordecourse.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class RecCoureseDetailsView_ViewBinding implements Unbinder {
  private RecCoureseDetailsView target;

  private View linBackView;

  private View tvRightTitleView;

  private View ivPlayView;

  /**
   * Activity form. Views are looked up under the window's decor view, so the content view must
   * already be set when this runs.
   */
  @UiThread
  public RecCoureseDetailsView_ViewBinding(RecCoureseDetailsView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecCoureseDetailsView_ViewBinding(final RecCoureseDetailsView target, View source) {
    this.target = target;

    View view;
    target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.iv_theme_image, "field 'ivThemeImage'", ImageView.class);
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", ImageView.class);
    target.btnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btnAppointment'", RadioButton.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The back click is taken by the lin_back layout; image_back_view above is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // Debounced so that a quick double tap reaches onViewClicked once. All three clickable views
    // share that method, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecCoureseDetailsView target = this.target;
    // target is nulled next, so a second unbind fails here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThemeImage = null;
    target.imageBackView = null;
    target.lineView = null;
    target.btnAppointment = null;
    target.btnLive = null;
    target.radioGroup = null;
    target.paddingView = null;
    target.linBack = null;
    target.tvRightTitle = null;
    target.viewPager = null;
    target.ivPlay = null;
    target.tvName = null;

    // Listeners are removed through the views kept in these private fields, because the target's
    // fields were nulled just above.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}

/*
 * Binds the series details screen's views to fields of SeriesDetailsView and sends clicks on the
 * back layout, the right-hand title and the collection text to its onViewClicked. The remaining
 * twelve views, including the pay time and pay number texts, are looked up by id and cast to the
 * field's type with no listener. Binding stops with an exception naming the field if an id is
 * missing or a view has another type. unbind runs once: it nulls all fifteen fields and detaches
 * the three listeners, and a repeat call throws.
 */
package com.evvarix.xtk.student.recordeseries.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class SeriesDetailsView_ViewBinding implements Unbinder {
  private SeriesDetailsView target;

  private View linBackView;

  private View tvRightTitleView;

  private View tvCollectionView;

  /**
   * The activity form binds against the window's decor view, so it needs the content view to be in
   * place already.
   */
  @UiThread
  public SeriesDetailsView_ViewBinding(SeriesDetailsView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDetailsView_ViewBinding(final SeriesDetailsView target, View source) {
    this.target = target;

    View view;
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    // The back click belongs to the lin_back layout; imageBackView, bound just above, gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    // The debounced listener lets a fast double tap through only once. The three clickable views
    // share onViewClicked, which sees the clicked view and can switch on its id.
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
    target.btnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btnAppointment'", RadioButton.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.iv_theme_image, "field 'ivThemeImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tvPayNumber'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The view with id ll must be a RelativeLayout in the layout; if it is not, the cast fails
    // with an exception naming 'll'.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", ImageView.class);
    // tv_collection is the last clickable view bound, and its clicks go to the same onViewClicked
    // as the other two.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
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
    SeriesDetailsView target = this.target;
    // Reading target and then nulling it makes unbind usable once; a second call throws instead of
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.linBack = null;
    target.tvRightTitle = null;
    target.btnAppointment = null;
    target.btnLive = null;
    target.radioGroup = null;
    target.viewPager = null;
    target.ivThemeImage = null;
    target.tvName = null;
    target.tvPayTime = null;
    target.tvPayNumber = null;
    target.paddingView = null;
    target.ll = null;
    target.lineView = null;
    target.tvCollection = null;

    // These private fields still hold the clickable views after the target's fields are nulled, so
    // the listeners are detached through them.
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
  }
}

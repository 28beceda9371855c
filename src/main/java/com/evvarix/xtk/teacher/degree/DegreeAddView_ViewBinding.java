/*
 * Wires a DegreeAddView to fifteen widgets located by id, including a PhotoView, and sends clicks
 * on seven of them to its onViewClicked(View). The constructor resolves each id from one root view
 * and casts it, failing with IllegalStateException on the first missing or mistyped widget. The
 * seven clickable views are also kept in binder fields. unbind uses these to remove the listeners
 * after clearing the target's fields, and it may run only once.
 */
package com.evvarix.xtk.teacher.degree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.util.imagepreview.PhotoView;
import com.evvarix.xtk.R;

public class DegreeAddView_ViewBinding implements Unbinder {
  private DegreeAddView target;

  /**
   * Seven fields, one per clickable widget, used only by unbind to detach listeners.
   */
  private View imageBackViewView;

  private View tvRightTitleView;

  private View edHonorDescView;

  private View edSchoolView;

  private View tvStartTimeView;

  private View tvAddHonorImageView;

  private View ivDelView;

  @UiThread
  public DegreeAddView_ViewBinding(DegreeAddView target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DegreeAddView_ViewBinding(final DegreeAddView target, View source) {
    this.target = target;

    View view;
    // Clickable widgets follow one pattern: an untyped lookup, a cast with a descriptive message,
    // storage for unbind, then a listener.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.ed_honor_desc, "field 'edHonorDesc' and method 'onViewClicked'");
    // R.id values are app-wide, so this id may name a different widget type in another layout.
    // Here it must be a TextView or a subclass.
    target.edHonorDesc = Utils.castView(view, R.id.ed_honor_desc, "field 'edHonorDesc'", TextView.class);
    edHonorDescView = view;
    // The listener forwards the clicked view, which lets one handler serve all seven sources. The
    // debouncing base skips any click that arrives before the main thread re-enables it after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_school, "field 'edSchool' and method 'onViewClicked'");
    // Cast to EditText, so a plain TextView at this id fails binding with IllegalStateException.
    target.edSchool = Utils.castView(view, R.id.ed_school, "field 'edSchool'", EditText.class);
    edSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_honor_image, "field 'tvAddHonorImage' and method 'onViewClicked'");
    target.tvAddHonorImage = Utils.castView(view, R.id.tv_add_honor_image, "field 'tvAddHonorImage'", TextView.class);
    tvAddHonorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImageHonor = Utils.findRequiredViewAsType(source, R.id.iv_image_honor, "field 'ivImageHonor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBg, ll and photoview are looked up for the target only. No listeners are attached to them,
    // so unbind needs no binder field for them.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DegreeAddView target = this.target;
    // A repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.tv11 = null;
    target.paddingView = null;
    target.edHonorDesc = null;
    target.edSchool = null;
    target.tvStartTime = null;
    target.tvAddHonorImage = null;
    target.ivImageHonor = null;
    target.ivDel = null;
    target.rlBg = null;
    target.ll = null;
    target.photoview = null;

    // The listeners capture target, so each one is removed to keep these seven views from
    // retaining the target after unbind.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    edHonorDescView.setOnClickListener(null);
    edHonorDescView = null;
    edSchoolView.setOnClickListener(null);
    edSchoolView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvAddHonorImageView.setOnClickListener(null);
    tvAddHonorImageView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}

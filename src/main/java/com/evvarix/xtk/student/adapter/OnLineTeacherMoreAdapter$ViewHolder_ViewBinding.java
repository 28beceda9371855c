/*
 * Binds the views of one teacher row to the fields of OnLineTeacherMoreAdapter.ViewHolder and
 * sends taps on five of them to that holder's onClick. The constructor finds each view by id in
 * source and casts it to the field's type. For each clickable view it also keeps the view in a
 * field of its own, so unbind can detach the listener later. unbind may run only once after
 * construction: it nulls every holder field and clears each stored listener.
 */
package com.evvarix.xtk.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class OnLineTeacherMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OnLineTeacherMoreAdapter.ViewHolder target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener. They are set
   * in the constructor and nulled in unbind.
   */
  private View view2131624541;

  private View view2131624178;

  private View view2131624095;

  private View view2131624544;

  private View view2131624543;

  @UiThread
  public OnLineTeacherMoreAdapter$ViewHolder_ViewBinding(final OnLineTeacherMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field and method in this description if
    // the layout lacks the id. A mismatched row layout therefore fails at binding time, not later
    // when the row is used.
    view = Utils.findRequiredView(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher' and method 'onClick'");
    target.ivImageOnlneTeacher = Utils.castView(view, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    view2131624178 = view;
    // The debouncing listener drops a tap that arrives while another tap is still being handled.
    // Otherwise it forwards to the holder's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onClick'");
    target.tvTeacherName = Utils.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_title, "field 'tvTeacherTitle' and method 'onClick'");
    target.tvTeacherTitle = Utils.castView(view, R.id.tv_teacher_title, "field 'tvTeacherTitle'", TextView.class);
    view2131624541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce' and method 'onClick'");
    target.tvTeacherIntroduce = Utils.castView(view, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    view2131624543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only get a field. They have no click listener, so they need no stored view
    // for unbind.
    target.teacherClassStatus = Utils.findRequiredViewAsType(source, R.id.teacher_class_status, "field 'teacherClassStatus'", TextView.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'classType'", TextView.class);
    target.teacherClassLookStatus = Utils.findRequiredViewAsType(source, R.id.teacher_class_look_status, "field 'teacherClassLookStatus'", TextView.class);
    target.teacherClassLookSum = Utils.findRequiredViewAsType(source, R.id.teacher_class_look_sum, "field 'teacherClassLookSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_live_details, "field 'relLiveDetails' and method 'onClick'");
    target.relLiveDetails = Utils.castView(view, R.id.rel_live_details, "field 'relLiveDetails'", RelativeLayout.class);
    view2131624544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'classPrice'", TextView.class);
    // layout_parent is a plain View, so no cast is done.
    target.layout_parent = Utils.findRequiredView(source, R.id.item, "field 'layout_parent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineTeacherMoreAdapter.ViewHolder target = this.target;
    // A second call, or any call after clearing, throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageOnlneTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherTitle = null;
    target.tvTeacherIntroduce = null;
    target.teacherClassStatus = null;
    target.classType = null;
    target.teacherClassLookStatus = null;
    target.teacherClassLookSum = null;
    target.relLiveDetails = null;
    target.classPrice = null;
    target.layout_parent = null;

    // Each listener is removed before its view field is dropped, because once the field is null
    // the view can no longer be reached to detach it.
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
    view2131624541.setOnClickListener(null);
    view2131624541 = null;
    view2131624543.setOnClickListener(null);
    view2131624543 = null;
    view2131624544.setOnClickListener(null);
    view2131624544 = null;
  }
}

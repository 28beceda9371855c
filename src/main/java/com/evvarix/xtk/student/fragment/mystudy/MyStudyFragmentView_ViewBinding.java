/*
 * Connects MyStudyFragmentView to its layout. It looks up 25 views by id into the fragment's
 * fields, and three of them, the record class, collection and live class views, also receive a
 * debounced click listener that forwards to target.onViewClicked. Those three views are also kept
 * here, so unbind can remove their listeners after clearing all 25 fields. Unbinding works once; a
 * second call throws.
 */
package com.evvarix.xtk.student.fragment.mystudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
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

public class MyStudyFragmentView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind is detected.
   */
  private MyStudyFragmentView target;

  /**
   * The binding keeps its own references to the three clickable views, because the target's fields
   * are cleared before the listeners are removed.
   */
  private View tvRecordClassView;

  private View tvMycollectionView;

  private View tvLiveClassView;

  @UiThread
  public MyStudyFragmentView_ViewBinding(final MyStudyFragmentView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing,
    // or if the view cannot be cast to the given type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // The check-in button is looked up but gets no click listener from this binding.
    target.btQiandao = Utils.findRequiredViewAsType(source, R.id.bt_qiandao, "field 'btQiandao'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_record_class, "field 'tvRecordClass' and method 'onViewClicked'");
    target.tvRecordClass = Utils.castView(view, R.id.tv_record_class, "field 'tvRecordClass'", TextView.class);
    tvRecordClassView = view;
    // The debounce flag is shared by every listener of this kind, so a fast second tap on any
    // bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mycollection, "field 'tvMycollection' and method 'onViewClicked'");
    target.tvMycollection = Utils.castView(view, R.id.tv_mycollection, "field 'tvMycollection'", TextView.class);
    tvMycollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, the app bar and the view pager are only looked up here; no listener is attached
    // to them.
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvEnroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_live_class, "field 'tvLiveClass' and method 'onViewClicked'");
    target.tvLiveClass = Utils.castView(view, R.id.tv_live_class, "field 'tvLiveClass'", TextView.class);
    tvLiveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecorded = Utils.findRequiredViewAsType(source, R.id.tv_recorded, "field 'tvRecorded'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // The four radio buttons and their group are only looked up; no check-change listener is set
    // in this binding.
    target.btnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btnAppointment'", RadioButton.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", RadioButton.class);
    target.btnTranscribe = Utils.findRequiredViewAsType(source, R.id.btn_transcribe, "field 'btnTranscribe'", RadioButton.class);
    target.btnSeries = Utils.findRequiredViewAsType(source, R.id.btn_series, "field 'btnSeries'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The line view is looked up as an ImageView, so a layout that used a different view type
    // would fail the cast here.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyFragmentView target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the fragment stops holding its views once it
    // is unbound.
    target.rl = null;
    target.ivAvatar = null;
    target.tvStudentName = null;
    target.tvSignature = null;
    target.btQiandao = null;
    target.tvRecordClass = null;
    target.tvMycollection = null;
    target.toolbaretail = null;
    target.tv = null;
    target.lin = null;
    target.tvSubscribe = null;
    target.tvEnroll = null;
    target.lin1 = null;
    target.tvLiveClass = null;
    target.tvRecorded = null;
    target.lin2 = null;
    target.appbar = null;
    target.viewPager = null;
    target.tvTitleView = null;
    target.btnAppointment = null;
    target.btnLive = null;
    target.btnTranscribe = null;
    target.btnSeries = null;
    target.radioGroup = null;
    target.lineView = null;

    // The listeners are removed through the binding's own references, since the target's fields
    // are already null.
    tvRecordClassView.setOnClickListener(null);
    tvRecordClassView = null;
    tvMycollectionView.setOnClickListener(null);
    tvMycollectionView = null;
    tvLiveClassView.setOnClickListener(null);
    tvLiveClassView = null;
  }
}

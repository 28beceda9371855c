/*
 * Binds the views of a ThreeAndThreeView screen to its fields and sends clicks on eight of them to
 * the target's onViewClicked, then undoes all of it in unbind. The constructor looks up each view
 * by resource id under the source view and casts it to the field's declared widget type. For each
 * clickable view it also keeps a private reference, so unbind can later detach that view's
 * listener. unbind must follow construction and may run only once; a second call throws
 * IllegalStateException.
 */
package com.evvarix.xtk.student.threeandthree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class ThreeAndThreeView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which nulls it; a null target is how a repeated unbind is detected.
   */
  private ThreeAndThreeView target;

  /**
   * Each of the eight viewNNN fields holds one clickable view, so unbind can clear its listener
   * after the target's own field has already been nulled.
   */
  private View view2131624230;

  private View view2131624853;

  private View view2131624168;

  private View view2131624161;

  private View view2131624169;

  private View view2131624851;

  private View view2131624164;

  private View view2131624167;

  @UiThread
  public ThreeAndThreeView_ViewBinding(ThreeAndThreeView target) {
    // Searches from the window's decor view, so every id is looked up across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeAndThreeView_ViewBinding(final ThreeAndThreeView target, View source) {
    this.target = target;

    View view;
    // The quoted description is what ButterKnife reports in its exception if the id is not found,
    // or in the cast variants, if the view has the wrong type.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // Clickable views follow a fixed pattern: find the view as a plain View, cast it into the
    // field, keep it for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // DebouncingOnClickListener swallows repeat clicks that arrive in quick succession and
    // forwards only the first one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked with the clicked view, so the target
        // must tell the views apart itself, for example by view id.
        target.onViewClicked(v);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_open, "field 'tvImmediatelyOpen' and method 'onViewClicked'");
    target.tvImmediatelyOpen = Utils.castView(view, R.id.tv_immediately_open, "field 'tvImmediatelyOpen'", TextView.class);
    view2131624853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linIntroduce = Utils.findRequiredViewAsType(source, R.id.lin_introduce, "field 'linIntroduce'", LinearLayout.class);
    // linPay is bound to the id R.id.lin, not an id that matches its name, so renaming that id in
    // the layout changes what this field points to.
    target.linPay = Utils.findRequiredViewAsType(source, R.id.lin, "field 'linPay'", LinearLayout.class);
    target.tvExeTime = Utils.findRequiredViewAsType(source, R.id.tv_exe_time, "field 'tvExeTime'", TextView.class);
    target.tvTeaNames = Utils.findRequiredViewAsType(source, R.id.tv_tea_names, "field 'tvTeaNames'", TextView.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_image, "field 'tvVerifiedImage' and method 'onViewClicked'");
    target.tvVerifiedImage = Utils.castView(view, R.id.tv_verified_image, "field 'tvVerifiedImage'", TextView.class);
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_image_Avatar, "field 'ivImageAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_answer_card, "field 'tvSubmitAnswerCard' and method 'onViewClicked'");
    target.tvSubmitAnswerCard = Utils.castView(view, R.id.tv_submit_answer_card, "field 'tvSubmitAnswerCard'", TextView.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_pay, "field 'tvImmediatelyPay' and method 'onViewClicked'");
    target.tvImmediatelyPay = Utils.castView(view, R.id.tv_immediately_pay, "field 'tvImmediatelyPay'", TextView.class);
    view2131624851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Bound as a plain View with no type cast, like paddingView, so any widget type is accepted
    // for this id.
    target.inputInformation = Utils.findRequiredView(source, R.id.input_information, "field 'inputInformation'");
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    target.ivImageAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_image_Avatar1, "field 'ivImageAvatar1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del1, "field 'ivDel1' and method 'onViewClicked'");
    target.ivDel1 = Utils.castView(view, R.id.iv_del1, "field 'ivDel1'", ImageView.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
    target.ivImageAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_image_Avatar2, "field 'ivImageAvatar2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del2, "field 'ivDel2' and method 'onViewClicked'");
    target.ivDel2 = Utils.castView(view, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.re3 = Utils.findRequiredViewAsType(source, R.id.re3, "field 're3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAndThreeView target = this.target;
    // The first unbind nulls the target, so a second call fails here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the target's references to the view hierarchy, so the views
    // can be collected while the target lives on.
    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvImmediatelyOpen = null;
    target.linIntroduce = null;
    target.linPay = null;
    target.tvExeTime = null;
    target.tvTeaNames = null;
    target.tvFraction = null;
    target.tvVerifiedImage = null;
    target.ivImageAvatar = null;
    target.ivDel = null;
    target.tvSubmitAnswerCard = null;
    target.tvPayTime = null;
    target.tvImmediatelyPay = null;
    target.tvMessage = null;
    target.inputInformation = null;
    target.re1 = null;
    target.ivImageAvatar1 = null;
    target.ivDel1 = null;
    target.re2 = null;
    target.ivImageAvatar2 = null;
    target.ivDel2 = null;
    target.re3 = null;

    // Listeners are removed because each anonymous listener captures the target; while one stayed
    // attached, the view would keep the target reachable.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624853.setOnClickListener(null);
    view2131624853 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624851.setOnClickListener(null);
    view2131624851 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
  }
}

/*
 * Binds the live course details screen's views into fields of its target activity and wires eight
 * clickable views to that activity's single onViewClicked(View) handler, then undoes all of it in
 * unbind. The constructor looks up each view by resource id under a root view and stores it on the
 * target. For each clickable view it also keeps its own reference, so unbind can later detach that
 * view's listener. Construction must happen after the layout exists, and unbind may run only once;
 * a second call throws.
 */
package com.evvarix.xtk.student.livecourse.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class LiveCoureseDetailsView_ViewBinding implements Unbinder {
    private LiveCoureseDetailsView target;

    /**
     * References to the views that got click listeners, kept only so unbind can remove those
     * listeners without looking the views up again.
     */
    private View view1330;
    private View view1021;
    private View view1495;
    private View view1496;
    private View view1259;
    private View view1246;
    private View view1250;
    private View view1197;

    @UiThread
    public LiveCoureseDetailsView_ViewBinding(LiveCoureseDetailsView target) {
        // Uses the window's decor view as the lookup root, so this works only once the activity's
        // content view has been set; before that the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCoureseDetailsView_ViewBinding(final LiveCoureseDetailsView target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once as a plain View, then cast for the
        // target's field and also kept in this binding's own view field.
        View view;
        // Every lookup here is required: a missing id makes Utils throw an IllegalStateException
        // whose message includes the quoted field description, and a view of the wrong class fails
        // the same way.
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view1330 = view;
        // The anonymous listener captures target, so every clickable view here calls the same
        // onViewClicked(View), which must tell them apart by the view passed in. The debouncing
        // base class shares one flag across all debounced views, so a quick double tap on any of
        // them gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view1021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
        target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
        target.tvOnlineThCollege = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college, "field 'tvOnlineThCollege'", TextView.class);
        target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
        target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere' and method 'onViewClicked'");
        target.tvImmediatelyRegistere = Utils.castView(view, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere'", TextView.class);
        view1495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1' and method 'onViewClicked'");
        target.tvImmediatelyRegistere1 = Utils.castView(view, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1'", TextView.class);
        view1496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvScheduleStarttime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_starttime, "field 'tvScheduleStarttime'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView_desc, "field 'webView'", WebView.class);
        target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.iv_theme_image, "field 'ivThemeImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
        target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        view1259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_is_create_back, "field 'tvSwitchIsCreateBack' and method 'onViewClicked'");
        // This clickable view is bound as an ImageView, so the layout must declare an ImageView or
        // a subclass under this id, or castView throws.
        target.tvSwitchIsCreateBack = Utils.castView(view, R.id.tv_switch_is_create_back, "field 'tvSwitchIsCreateBack'", ImageView.class);
        view1246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCreateBack = Utils.findRequiredViewAsType(source, R.id.ll_create_back, "field 'llCreateBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_switch_is_create_recode, "field 'tvSwitchIsCreateRecode' and method 'onViewClicked'");
        target.tvSwitchIsCreateRecode = Utils.castView(view, R.id.tv_switch_is_create_recode, "field 'tvSwitchIsCreateRecode'", ImageView.class);
        view1250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCreateRecode = Utils.findRequiredViewAsType(source, R.id.ll_create_recode, "field 'llCreateRecode'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.llCreateLine = Utils.findRequiredView(source, R.id.ll_create_line, "field 'llCreateLine'");
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view1197 = view;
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
        // Reads target into a local first, so the check and the clearing below work on the same
        // instance; a null here means unbind has already run.
        LiveCoureseDetailsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind call hits the check above and throws
        // instead of clearing the fields again.
        this.target = null;

        // Nulling every bound field lets the activity drop its view references; any use of these
        // fields after unbind sees null.
        target.paddingView = null;
        target.imageBackView = null;
        target.tvRightTitle = null;
        target.ivPlay = null;
        target.tvName = null;
        target.ivImageOnlneTeacher = null;
        target.tvOnlineTeacherName = null;
        target.tvOnlineThCollege = null;
        target.tvTeacherStyle = null;
        target.tvTeacherHonor = null;
        target.tvMoney = null;
        target.tvImmediatelyRegistere = null;
        target.tvImmediatelyRegistere1 = null;
        target.tvCourseName = null;
        target.tvSales = null;
        target.tvScheduleStarttime = null;
        target.webView = null;
        target.ivThemeImage = null;
        target.linBack = null;
        target.tvSwitchIsCreateBack = null;
        target.llCreateBack = null;
        target.tvSwitchIsCreateRecode = null;
        target.llCreateRecode = null;
        target.llCreateLine = null;
        target.tvCollection = null;

        // Each listener holds the target, so removing them stops a view from calling onViewClicked
        // on an unbound activity. These fields are all set, because an instance exists only if the
        // constructor finished.
        view1330.setOnClickListener(null);
        view1330 = null;
        view1021.setOnClickListener(null);
        view1021 = null;
        view1495.setOnClickListener(null);
        view1495 = null;
        view1496.setOnClickListener(null);
        view1496 = null;
        view1259.setOnClickListener(null);
        view1259 = null;
        view1246.setOnClickListener(null);
        view1246 = null;
        view1250.setOnClickListener(null);
        view1250 = null;
        view1197.setOnClickListener(null);
        view1197 = null;
    }
}

/*
 * Wires the views of the live-class form to CreatLiveClassView's fields and routes eight of them
 * to its onViewClicked handler. The constructor looks up each view id under a source view, by
 * default the window's decor view, casts it to the field's type and stores it on the activity.
 * Clickable views are also kept here so their listeners can be removed. unbind clears every field
 * and listener and can succeed only once per binding.
 */
package com.evvarix.xtk.teacher.creatliveclass;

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
import com.evvarix.xtk.util.ui.MyListView;

public class CreatLiveClassView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CreatLiveClassView target;

    /**
     * Clickable views are held here only so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View imageBackViewClick;
    private View tvClassOutlineClick;
    private View tvClassCatalogClick;
    private View tvClassPriceClick;
    private View tvLiveTimeClick;
    private View tvUploadClassDataClick;
    private View tvMasterGraphClick;
    private View tvNextStepClick;

    @UiThread
    public CreatLiveClassView_ViewBinding(CreatLiveClassView target) {
        // Uses the decor view so the lookups cover the whole activity layout. The content view
        // must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreatLiveClassView_ViewBinding(final CreatLiveClassView target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // from the layout, so a layout change that drops a view fails here rather than later.
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
        View view;
        // Each clickable view is found once, then cast to the field's type, remembered for unbind
        // and given a listener. The description also names onViewClicked, so an error says which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
        target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        imageBackViewClick = view;
        // DebouncingOnClickListener drops any click, on any bound view, that arrives before the
        // re-enable posted by the previous click has run. This comes on top of the id-based check
        // inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivClassTheme = Utils.findRequiredViewAsType(source, R.id.iv_class_theme, "field 'ivClassTheme'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_class_outline, "field 'tvClassOutline' and method 'onViewClicked'");
        target.tvClassOutline = Utils.castView(view, R.id.tv_class_outline, "field 'tvClassOutline'", TextView.class);
        tvClassOutlineClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class_catalog, "field 'tvClassCatalog' and method 'onViewClicked'");
        target.tvClassCatalog = Utils.castView(view, R.id.tv_class_catalog, "field 'tvClassCatalog'", TextView.class);
        tvClassCatalogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", EditText.class);
        // The price field is an EditText but still gets a click listener, so taps on it reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_class_price, "field 'tvClassPrice' and method 'onViewClicked'");
        target.tvClassPrice = Utils.castView(view, R.id.tv_class_price, "field 'tvClassPrice'", EditText.class);
        tvClassPriceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime' and method 'onViewClicked'");
        target.tvLiveTime = Utils.castView(view, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        tvLiveTimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_class_data, "field 'tvUploadClassData' and method 'onViewClicked'");
        target.tvUploadClassData = Utils.castView(view, R.id.tv_upload_class_data, "field 'tvUploadClassData'", TextView.class);
        tvUploadClassDataClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and the description field take no clicks and are only looked up and cast.
        target.uploadListiewShow = Utils.findRequiredViewAsType(source, R.id.upload_listiew_show, "field 'uploadListiewShow'", MyListView.class);
        target.ivClassDescribe = Utils.findRequiredViewAsType(source, R.id.iv_class_describe, "field 'ivClassDescribe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_master_graph, "field 'tvMasterGraph' and method 'onViewClicked'");
        target.tvMasterGraph = Utils.castView(view, R.id.tv_master_graph, "field 'tvMasterGraph'", ImageView.class);
        tvMasterGraphClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        tvNextStepClick = view;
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
        CreatLiveClassView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the activity's getters and setters that read these fields throw
        // NullPointerException if called.
        target.paddingView = null;
        target.tvBackView = null;
        target.imageBackView = null;
        target.tvTitleView = null;
        target.tvRightTitle = null;
        target.ivClassTheme = null;
        target.tvClassOutline = null;
        target.tvClassCatalog = null;
        target.tvCapacity = null;
        target.tvClassPrice = null;
        target.tvLiveTime = null;
        target.tvUploadClassData = null;
        target.uploadListiewShow = null;
        target.ivClassDescribe = null;
        target.tvMasterGraph = null;
        target.tvNextStep = null;

        // Listeners are removed through the remembered views rather than the now-null activity
        // fields, which is why those views were stored separately.
        imageBackViewClick.setOnClickListener(null);
        imageBackViewClick = null;
        tvClassOutlineClick.setOnClickListener(null);
        tvClassOutlineClick = null;
        tvClassCatalogClick.setOnClickListener(null);
        tvClassCatalogClick = null;
        tvClassPriceClick.setOnClickListener(null);
        tvClassPriceClick = null;
        tvLiveTimeClick.setOnClickListener(null);
        tvLiveTimeClick = null;
        tvUploadClassDataClick.setOnClickListener(null);
        tvUploadClassDataClick = null;
        tvMasterGraphClick.setOnClickListener(null);
        tvMasterGraphClick = null;
        tvNextStepClick.setOnClickListener(null);
        tvNextStepClick = null;


    }
}

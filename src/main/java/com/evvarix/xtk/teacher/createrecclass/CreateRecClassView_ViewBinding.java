/*
 * Connects CreateRecClassView's annotated fields and its click handler to the views in a layout.
 * The constructor looks up each id under the given root, casts the view to the field's type and
 * stores it on the activity. For the nine ids named in onViewClicked's annotation it also installs
 * a DebouncingOnClickListener that calls onViewClicked with the tapped view. Those nine views are
 * kept in fields so that unbind can detach their listeners. ButterKnife.bind(this) in onViewInit
 * reaches this class through the one-argument constructor, and unbind may be called only once.
 */
package com.evvarix.xtk.teacher.createrecclass;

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

public class CreateRecClassView_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private CreateRecClassView target;
    /**
     * Views that carry click listeners, kept only so that unbind can remove them.
     */
    private View imageBackClickView;
    private View outlineClickView;
    private View catalogClickView;
    private View priceClickView;
    private View liveTimeClickView;
    private View uploadClickView;
    private View masterGraphClickView;
    private View nextStepClickView;
    private View switchStatusClickView;

    @UiThread
    public CreateRecClassView_ViewBinding(CreateRecClassView target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateRecClassView_ViewBinding(final CreateRecClassView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is not in
        // the layout, so a missing view fails at bind time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.paddingView = view;
        // findRequiredViewAsType also checks the type, so a view of the wrong class fails here
        // rather than at first use.
        target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast separately, and
        // remembered for unbind.
        view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
        target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        imageBackClickView = view;
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // clears it.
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
        outlineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class_catalog, "field 'tvClassCatalog' and method 'onViewClicked'");
        target.tvClassCatalog = Utils.castView(view, R.id.tv_class_catalog, "field 'tvClassCatalog'", TextView.class);
        catalogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_class_price, "field 'tvClassPrice' and method 'onViewClicked'");
        target.tvClassPrice = Utils.castView(view, R.id.tv_class_price, "field 'tvClassPrice'", EditText.class);
        priceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime' and method 'onViewClicked'");
        target.tvLiveTime = Utils.castView(view, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        liveTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_class_data, "field 'tvUploadClassData' and method 'onViewClicked'");
        target.tvUploadClassData = Utils.castView(view, R.id.tv_upload_class_data, "field 'tvUploadClassData'", TextView.class);
        uploadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.uploadListiewShow = Utils.findRequiredViewAsType(source, R.id.upload_listiew_show, "field 'uploadListiewShow'", MyListView.class);
        target.ivClassDescribe = Utils.findRequiredViewAsType(source, R.id.iv_class_describe, "field 'ivClassDescribe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_master_graph, "field 'tvMasterGraph' and method 'onViewClicked'");
        target.tvMasterGraph = Utils.castView(view, R.id.tv_master_graph, "field 'tvMasterGraph'", ImageView.class);
        masterGraphClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        nextStepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; every click target goes to the same onViewClicked, which branches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_switch_status, "field 'tvSwitchStatus' and method 'onViewClicked'");
        target.tvSwitchStatus = Utils.castView(view, R.id.tv_switch_status, "field 'tvSwitchStatus'", ImageView.class);
        switchStatusClickView = view;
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
        // The target is read and cleared first, so a second call throws instead of touching views
        // that were already released.
        CreateRecClassView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so that the activity no longer refers to its views.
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
        target.tvSwitchStatus = null;

        // Removing each listener drops its captured reference to the activity; the stored view
        // field is then nulled too.
        imageBackClickView.setOnClickListener(null);
        imageBackClickView = null;
        outlineClickView.setOnClickListener(null);
        outlineClickView = null;
        catalogClickView.setOnClickListener(null);
        catalogClickView = null;
        priceClickView.setOnClickListener(null);
        priceClickView = null;
        liveTimeClickView.setOnClickListener(null);
        liveTimeClickView = null;
        uploadClickView.setOnClickListener(null);
        uploadClickView = null;
        masterGraphClickView.setOnClickListener(null);
        masterGraphClickView = null;
        nextStepClickView.setOnClickListener(null);
        nextStepClickView = null;
        switchStatusClickView.setOnClickListener(null);
        switchStatusClickView = null;
    }
}

/*
 * Looks up each view field of BaseWebViewActivity by id under a source view and assigns it.
 * ButterKnife's required-view helpers throw when a view is absent or has the wrong type. The back
 * image's click is also routed to onViewClicked. unbind undoes this: it clears every field and
 * removes the listener, and it may run only once per binding.
 */
package com.evvarix.xtk.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.MyWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
    private BaseWebViewActivity target;

    /**
     * Holds the clickable back view so that unbind can detach its listener later.
     */
    private View view2131624230;

    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.my_webView, "field 'webView'", MyWebView.class);
        target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
        // This view is fetched once as a plain View, then reused both for the typed field and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
        target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
        view2131624230 = view;
        // ButterKnife's debouncing listener ignores a quick repeated tap, so exit is not triggered
        // twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebViewActivity target = this.target;
        // A second unbind call lands here and throws, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paddingView = null;
        target.webView = null;
        target.tvBackView = null;
        target.imageBackView = null;
        target.tvTitleView = null;
        target.tvRightTitle = null;

        // Removing the listener drops the anonymous listener's hold on the activity, so the
        // activity can be garbage collected.
        view2131624230.setOnClickListener(null);
        view2131624230 = null;
    }
}

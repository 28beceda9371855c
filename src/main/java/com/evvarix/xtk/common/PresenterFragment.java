package com.evvarix.xtk.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelio.library.mvp.presenter.BasePresenter;

/**
 * The app's presenter fragment: after {@link #onViewInit(View)} it calls
 * {@link #setOnListener()}, where subclasses attach their click listeners.
 */
public abstract class PresenterFragment<P extends BasePresenter> extends com.belvelio.library.mvp.view.PresenterFragment<P> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        setOnListener();
        return contentView;
    }

    protected void setOnListener() {
    }

    /**
     * Gives the padding view at the top of a layout the height of the status bar.
     */
    public void setStatusBarHeight(View view) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        view.setLayoutParams(params);
    }
}

package com.evvarix.xtk.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


/**
 * Base of the app's screens. onCreate shows the layout of {@link #getContentViewResource()},
 * makes the presenter, calls {@link #onViewInit()} and {@link #onViewCreated()}, then the
 * presenter's onCreate; afterwards the presenter follows the activity's lifecycle.
 */
public abstract class PresenterActivity<P extends ControlPresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;

    public abstract P createPresenter();

    protected abstract int getContentViewResource();

    public abstract Context getContext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResource());
        mPresenter = createPresenter();
        onViewInit();
        onViewCreated();
        mPresenter.onCreate(savedInstanceState);
    }

    protected void onViewInit() {
    }

    protected void onViewCreated() {
        mPresenter.onViewCreated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!mPresenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Gives the padding view at the top of a layout the height of the status bar.
     */
    public void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight();
        view.setLayoutParams(params);
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

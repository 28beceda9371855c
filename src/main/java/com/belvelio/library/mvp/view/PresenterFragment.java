package com.belvelio.library.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelio.library.mvp.presenter.BasePresenter;

/**
 * A fragment driven by a presenter. The presenter is made in onCreate; the content view is
 * inflated and handed to {@link #onViewInit(View)}; once the view exists the presenter's
 * onCreate runs, once per view (before onCreateView returns, or in onViewCreated for a fragment
 * that inflates its own view), and the presenter then follows the fragment's lifecycle.
 */
public abstract class PresenterFragment<P extends BasePresenter> extends BaseFragment {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private boolean presenterCreated;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        onViewInit(contentView);
        createPresenterOnce(savedInstanceState);
        return contentView;
    }

    protected void onViewInit(View contentView) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenterOnce(savedInstanceState);
        mPresenter.onViewCreated();
    }

    private void createPresenterOnce(Bundle savedInstanceState) {
        if (!presenterCreated) {
            presenterCreated = true;
            mPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}

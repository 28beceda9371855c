package com.belvelio.library.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that shows the layout named by {@link #getContentViewResource()}.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The inflated content view.
     */
    protected View view;

    public abstract int getContentViewResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getContentViewResource(), container, false);
        return view;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }
}

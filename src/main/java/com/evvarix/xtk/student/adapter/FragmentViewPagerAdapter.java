package com.evvarix.xtk.student.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragment pages, given to the constructor or through
 * setListFragment before the adapter is set on a pager.
 */
public class FragmentViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> listFragment = new ArrayList<>();

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentViewPagerAdapter(FragmentManager fm, List<T> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    public void setListFragment(List<T> listFragment) {
        this.listFragment = listFragment;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment == null ? 0 : listFragment.size();
    }
}

package com.evvarix.xtk.util.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added one by one with their tab titles; the titles are what a
 * tab strip's setupWithViewPager shows. A page always shows this adapter's own fragment: one that
 * an earlier adapter left under the page's tag (its view may sit in a pager that is gone) is
 * removed first.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    /**
     * Drops every page and title. Call before the adapter is set on a pager.
     */
    public void cleanFrag() {
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * The tag is the one FragmentPagerAdapter gives a page: "android:switcher:" pager id ":" item id.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment old = mFragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if (old != null && old != getItem(position)) {
            mFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

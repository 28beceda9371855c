package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs with a short line under the selected one. The look is set through
 * the setters before setupWithViewPager or setTabData builds the tabs. A tab tap, a page swipe and
 * setCurrentItem each select a tab and notify OnTabLayoutItemSelectListener, but only when the
 * selection changes.
 */
public class ModifyTabLayout extends HorizontalScrollView {
    private LinearLayout mContainer;
    private ViewPager mViewPager;
    private final List<CharSequence> mTitles = new ArrayList<>();
    private int mCurrentPosition = -1;
    private int mViewHeight = LinearLayout.LayoutParams.MATCH_PARENT;
    private int mBottomLineWidth = LinearLayout.LayoutParams.MATCH_PARENT;
    private int mBottomLineHeight;
    private int mBottomLineBgResId;
    private int mItemInnerPaddingLeft, mItemInnerPaddingRight;
    private int mTextColorSelect = Color.BLACK;
    private int mTextColorUnSelect = Color.GRAY;
    private float mTextSize = 14;
    private boolean mNeedEqual;
    /**
     * 0: a tab tap also turns the pager. 1: the tabs come from setTabData and a tap only selects
     * the tab and notifies the listener, leaving the pager where it is.
     */
    private int mSettingType;
    private OnTabLayoutItemSelectListener mOnTabLayoutItemSelectListener;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
    }

    public void setBottomLineWidth(int bottomLineWidth) {
        mBottomLineWidth = bottomLineWidth;
    }

    public void setBottomLineHeight(int bottomLineHeight) {
        mBottomLineHeight = bottomLineHeight;
    }

    /**
     * resId is a colour or drawable resource for the line under the selected tab.
     */
    public void setBottomLineHeightBgResId(int resId) {
        mBottomLineBgResId = resId;
    }

    public void setItemInnerPaddingLeft(int paddingLeft) {
        mItemInnerPaddingLeft = paddingLeft;
    }

    public void setItemInnerPaddingRight(int paddingRight) {
        mItemInnerPaddingRight = paddingRight;
    }

    public void setmTextColorSelect(int color) {
        mTextColorSelect = color;
    }

    public void setmTextColorUnSelect(int color) {
        mTextColorUnSelect = color;
    }

    /**
     * The size is in sp.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    /**
     * With needEqual the tabs share the strip's width equally (the strip is at most screenWidth
     * wide); otherwise each tab is as wide as its text and the row scrolls.
     */
    public void setNeedEqual(boolean needEqual, int screenWidth) {
        mNeedEqual = needEqual;
        setFillViewport(needEqual);
    }

    public void setSettingType(int settingType) {
        mSettingType = settingType;
    }

    public void setOnTabLayoutItemSelectListener(OnTabLayoutItemSelectListener listener) {
        mOnTabLayoutItemSelectListener = listener;
    }

    /**
     * Builds one tab per page, titled with the adapter's page titles, marks the pager's current
     * page without notifying, and follows later page changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTitles.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                mTitles.add(adapter.getPageTitle(i));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
        buildTabs();
        mCurrentPosition = viewPager.getCurrentItem();
        updateTabs();
    }

    /**
     * Replaces the tab titles and marks position as selected, without notifying the listener.
     */
    public void setTabData(List<CharSequence> titles, int position) {
        // A copy, because callers may pass the same list they later clear and refill.
        List<CharSequence> copy = new ArrayList<>(titles);
        mTitles.clear();
        mTitles.addAll(copy);
        buildTabs();
        mCurrentPosition = -1;
        select(position, false);
    }

    public void setCurrentItem(int position) {
        select(position, true);
    }

    private void buildTabs() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            final int position = i;
            FrameLayout item = new FrameLayout(getContext());
            item.setPadding(mItemInnerPaddingLeft, 0, mItemInnerPaddingRight, 0);
            TextView textView = new TextView(getContext());
            textView.setText(mTitles.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            item.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View line = new View(getContext());
            if (mBottomLineBgResId != 0) {
                line.setBackgroundResource(mBottomLineBgResId);
            }
            item.addView(line, new FrameLayout.LayoutParams(mBottomLineWidth, mBottomLineHeight,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            LinearLayout.LayoutParams lp = mNeedEqual
                    ? new LinearLayout.LayoutParams(0, mViewHeight, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mViewHeight);
            mContainer.addView(item, lp);
        }
    }

    /**
     * Does nothing for a position outside the tabs or one already selected.
     */
    private void select(int position, boolean notify) {
        if (position < 0 || position >= mContainer.getChildCount() || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        updateTabs();
        if (mViewPager != null && mSettingType == 0 && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        if (notify && mOnTabLayoutItemSelectListener != null) {
            mOnTabLayoutItemSelectListener.onTabLayoutItemSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) mContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            ((TextView) item.getChildAt(0)).setTextColor(selected ? mTextColorSelect : mTextColorUnSelect);
            item.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            if (selected) {
                final View tab = item;
                // Scrolls the selected tab into view once it has been laid out.
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    public interface OnTabLayoutItemSelectListener {
        void onTabLayoutItemSelect(int position);
    }
}

package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The classroom's column of video views. It holds a fixed number of TXCloudVideoViews; slot 0
 * belongs to the local user (setUserId), the others are handed to members as their streams arrive
 * and taken back when they leave. A slot's view is shown while it is in use.
 */
public class TICVideoRootView extends LinearLayout {
    private static final int MAX_VIEWS = 7;
    private final TXCloudVideoView[] mVideoViews = new TXCloudVideoView[MAX_VIEWS];
    /**
     * The id each slot is showing, or null for a free slot.
     */
    private final String[] mUserIds = new String[MAX_VIEWS];

    public TICVideoRootView(Context context) {
        this(context, null);
    }

    public TICVideoRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < MAX_VIEWS; i++) {
            mVideoViews[i] = new TXCloudVideoView(context);
            mVideoViews[i].setVisibility(View.GONE);
            addView(mVideoViews[i]);
        }
        initLayout();
    }

    /**
     * Gives slot 0 to the local user.
     */
    public void setUserId(String userId) {
        mUserIds[0] = userId;
    }

    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        return mVideoViews[index];
    }

    /**
     * Returns the view showing userId, or null when no slot shows it.
     */
    public TXCloudVideoView getCloudVideoViewByUseId(String userId) {
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (userId != null && userId.equals(mUserIds[i])) {
                return mVideoViews[i];
            }
        }
        return null;
    }

    /**
     * Sizes every slot to the view's width with a 4:3 picture, one under the other. Call after
     * new layout params are set.
     */
    public void initLayout() {
        int width = getLayoutParams() != null && getLayoutParams().width > 0
                ? getLayoutParams().width
                : (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
        for (TXCloudVideoView videoView : mVideoViews) {
            videoView.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 4));
        }
        requestLayout();
    }

    /**
     * Returns the view for userId, taking the first free slot after the local one if it has
     * none yet; null when every slot is taken.
     */
    public TXCloudVideoView onMemberEnter(String userId) {
        TXCloudVideoView videoView = getCloudVideoViewByUseId(userId);
        if (videoView != null) {
            return videoView;
        }
        for (int i = 1; i < MAX_VIEWS; i++) {
            if (mUserIds[i] == null) {
                mUserIds[i] = userId;
                mVideoViews[i].setVisibility(View.VISIBLE);
                return mVideoViews[i];
            }
        }
        return null;
    }

    /**
     * Frees and hides the slot showing userId, if any.
     */
    public void onMemberLeave(String userId) {
        for (int i = 0; i < MAX_VIEWS; i++) {
            if (userId != null && userId.equals(mUserIds[i])) {
                mUserIds[i] = null;
                mVideoViews[i].setVisibility(View.GONE);
            }
        }
    }
}

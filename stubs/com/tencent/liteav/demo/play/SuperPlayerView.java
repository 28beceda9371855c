// Stand-in for the SuperPlayer demo module's player view (com.tencent.liteav.demo.play.SuperPlayerView),
// which no registry serves. There is no video engine here: it shows the title of what it is asked to
// play and keeps the play state and mode the app sets; no playback progress is ever reported.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYSTATE_PLAY = 1;
    private static final int PLAYSTATE_PAUSE = 2;
    private static final int PLAYMODE_WINDOW = 1;

    private final TextView titleView;
    private int playState = PLAYSTATE_PAUSE;
    private int playMode = PLAYMODE_WINDOW;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void playWithMode(SuperPlayerModel model) {
        titleView.setText(model.title);
        playState = PLAYSTATE_PLAY;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void onResume() {
        playState = PLAYSTATE_PLAY;
    }

    public void onPause() {
        playState = PLAYSTATE_PAUSE;
    }

    public void resetPlayer() {
        playState = PLAYSTATE_PAUSE;
    }

    public void release() {
        playState = PLAYSTATE_PAUSE;
    }

    public interface PlayerViewCallback {
        void showViews();

        void hideViews();

        void onQuit(int playMode);

        void onPlayStatus(int playProgress, int videoDuration);
    }
}

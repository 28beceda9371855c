// Stand-in for the SuperPlayer demo module's player view (com.tencent.liteav.demo.play.SuperPlayerView),
// which no registry serves. There is no video decoder here: it shows the title of what it is asked to
// play, reads the video's length from its MP4 header (the mvhd box) at the given address, sent through
// the app's xtk.server setting as NetClient sends every request, and while playing reports the
// position (in ms, as its caller reads it) once a second, as a player does.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvelio.library.net.NetClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.HttpUrl;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYSTATE_PLAY = 1;
    private static final int PLAYSTATE_PAUSE = 2;
    private static final int PLAYMODE_WINDOW = 1;

    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playState = PLAYSTATE_PAUSE;
    private int playMode = PLAYMODE_WINDOW;
    private PlayerViewCallback callback;
    private String videoURL;
    private int progress;
    /** The video's length in ms; 0 until its header has been read. */
    private int duration;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playState == PLAYSTATE_PLAY && duration > 0) {
                progress = Math.min(progress + 1000, duration);
                if (callback != null) {
                    callback.onPlayStatus(progress, duration);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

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
        videoURL = model.videoURL;
        playState = PLAYSTATE_PLAY;
        progress = 0;
        duration = 0;
        readDuration(model.videoURL);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /** Fetches the start of the video and reads the length its mvhd box gives; a video that can't be read never plays. */
    private void readDuration(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = NetClient.toServer(HttpUrl.parse(url)).url().openStream()) {
                    ByteArrayOutputStream head = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while (head.size() < (1 << 20) && (n = in.read(buf)) > 0) {
                        head.write(buf, 0, n);
                    }
                    final int ms = mvhdDuration(head.toByteArray());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(videoURL)) {
                                duration = ms;
                            }
                        }
                    });
                } catch (Exception e) {
                    // nothing to play
                }
            }
        }).start();
    }

    private static int mvhdDuration(byte[] b) {
        for (int i = 4; i + 8 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                boolean v1 = b[i + 4] == 1;
                int at = i + 8 + (v1 ? 16 : 8);
                if (at + (v1 ? 12 : 8) > b.length) {
                    return 0;
                }
                long timescale = number(b, at, 4);
                long length = number(b, at + 4, v1 ? 8 : 4);
                return timescale == 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, length * 1000 / timescale);
            }
        }
        return 0;
    }

    private static long number(byte[] b, int at, int size) {
        long v = 0;
        for (int i = 0; i < size; i++) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.callback = callback;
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
        progress = 0;
    }

    public void release() {
        playState = PLAYSTATE_PAUSE;
        handler.removeCallbacks(tick);
    }

    public interface PlayerViewCallback {
        void showViews();

        void hideViews();

        void onQuit(int playMode);

        void onPlayStatus(int playProgress, int videoDuration);
    }
}

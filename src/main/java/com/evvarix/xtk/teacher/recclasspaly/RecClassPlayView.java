/*
 * Activity that plays a recorded class in a SuperPlayerView and exposes its state to
 * RecClassPlayPresenter. onCreate reads the launch type and, for most types, the course bean from
 * the "data" bundle extra, then starts playback. The player's status callback keeps mProgress and
 * mDuration current, and the presenter polls them to enforce its trial limit. The player is paused
 * in onPause, resumed in onResume unless the presenter's isBackPlay is set, and released in
 * onDestroy.
 */
package com.evvarix.xtk.teacher.recclasspaly;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivityVideo;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.LogUtils;

import top.androidman.autolayout.AutoData;
import top.androidman.autolayout.IAutoLayout;

public class RecClassPlayView extends PresenterActivityVideo<RecClassPlayPresenter> implements IRecClassPlayView, IAutoLayout {

    @BindView(R.id.player_list_video)
    SuperPlayerView mSuperPlayerView;
    private int course_id;
    private LiveClassBean courseBean;
    public int mProgress;
    public int mDuration;
    private final String TAG ="RecClassPlayView";
    /**
     * Stays -1 when no bundle is passed. The presenter gates only type 2.
     */
    private int type = -1;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RecClassPlayPresenter createPresenter() {
        return new RecClassPlayPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.rec_class_play_layout;
    }

    @Override
    public void setPlayVideoUrl(String videoUrl, String title) {
        playVideo(videoUrl,title);
    }

    @Override
    public int getCourseId() {
        return course_id;
    }

    /**
     * 播放进度
     * @return
     */
    @Override
    public int getClassProgress() {
        // Returns the last value reported by onPlayStatus, or 0 before the first report.
        return mProgress;
    }

    /**
     * 视频总长
     * @return
     */
    @Override
    public int getClassDuration() {
        return mDuration;
    }

    @Override
    public LiveClassBean getLiveClassBean() {
        return courseBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "type" takes the else
            // branch.
            type = bundle.getInt("type");
            if (type == -1){
                videoUrl = courseBean.getUrl();
                title = courseBean.getTitle();
            }else {
                // A null bean leaves videoUrl and title null, and playVideo then falls back to its
                // fixed URL.
                courseBean = bundle.getParcelable("courseBean");
                if (courseBean != null) {
                    videoUrl = courseBean.getUrl();
                    title = courseBean.getTitle();
                }
            }
        }
        // Playback starts even without a bundle, using whatever values the fields hold.
        playVideo(videoUrl,title);
    }

    /**
     * Filled in onCreate. playVideo's parameters shadow these fields, so the fallback URL assigned
     * there changes only the local parameter.
     */
    String videoUrl,title;
    private void playVideo(String videoUrl, String title) {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        prefs.renderMode = 1;

        SuperPlayerModel model2 = new SuperPlayerModel();
        model2.title = title;
        // A null or empty URL is replaced by a fixed URL, so the player always gets one.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "http://1252463788.vod2.myqcloud" +
                    ".com/95576ef5vodtransgzp1252463788/68e3febf4564972819220421305/v.f30.mp4";
        }
        model2.videoURL = videoUrl;

        mSuperPlayerView.playWithMode(model2);

        // The callback is registered after playWithMode. Each status report overwrites mProgress
        // and mDuration, which the presenter reads through getClassProgress and getClassDuration.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {

            @Override
            public void showViews() {
                //右侧的内容显示(截图...)
            }

            @Override
            public void hideViews() {
                //右侧的内容隐藏
            }

            @Override
            public void onQuit(int playMode) {
                // Quitting from the player closes the screen through the presenter.
                mPresenter.exit();
            }

            @Override
            public void onPlayStatus(int playProgress, int videoDuration) {
                LogUtils.d(TAG, " 播放进度 : " + playProgress +" 视频总长 : " + videoDuration);
                mProgress = playProgress;
                mDuration = videoDuration;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        int playState = mSuperPlayerView.getPlayState();
        // Resumes only in play state 1, and only when the presenter has not sent the user to
        // payment. A player in mode 3 is switched back to mode 1.
        if (playState == 1 && !mPresenter.isBackPlay) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing on every onPause also covers leaving for the payment or VIP screen.
        getPlayPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release always runs first. resetPlayer is skipped when the play mode is 3.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    public void getPlayPause() {
        // Does nothing while the play mode is 3.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public AutoData custom() {
        return null;
    }

    @Override
    public void onStopPlay() {

    }

}

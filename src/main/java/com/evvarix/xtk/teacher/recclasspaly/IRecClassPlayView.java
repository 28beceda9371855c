/*
 * Contract the recorded-class presenter uses to pause playback and to read the course bean, launch
 * type, course id and the latest progress and duration.
 */
package com.evvarix.xtk.teacher.recclasspaly;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;

public interface IRecClassPlayView extends UiView {

    void setPlayVideoUrl(String videoUrl, String title);

    void getPlayPause();

    void onStopPlay();

    int getCourseId();

    int getClassProgress();

    int getClassDuration();

    LiveClassBean getLiveClassBean();

    int getType();
}

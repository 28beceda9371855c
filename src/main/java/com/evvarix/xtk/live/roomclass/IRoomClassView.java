package com.evvarix.xtk.live.roomclass;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.live.core.TICManager;

/**
 * View contract that the live classroom activity implements for RoomClassPresenter.
 */
public interface IRoomClassView extends UiView {
    /**
     * Tells the caller whether leaving the room may go ahead.
     */
    boolean isExit();

    /**
     * true hides the video area while entering the room, false shows it once joined.
     */
    void setStatus(boolean hide);

    /**
     * 显示聊天数据
     */
    void setRecvText(String text);

    /**
     * 获取Cid
     */
    String getcId();

    /**
     * 获取房间ID
     */
    int getRoomId();

    /**
     * 获取登录用户角色
     * @return true:老师 false:学生
     */
    boolean getIsTeacher();

    /**
     * 课程状态, 8 上课中
     */
    int getStatus();

    TICManager getTICManager();

    /**
     * Called once the TIC login succeeded, to set up board and video and join the room.
     */
    void loginSuccess();

    /**
     * 老师端开始直播回调
     */
    void startLive();

    /**
     * 老师端结束直播回调
     */
    void endLive();

    /**
     * 关注状态
     */
    void setAttention(boolean isAttention);

    int getTeacherUid();
}

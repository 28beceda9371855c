/*
 * Contract between the recording-classroom presenter and its screen. The presenter reads room id,
 * cid and role through it, and pushes back chat text, video-tile visibility and the outcome of
 * starting or ending a recording.
 */
package com.evvarix.xtk.recordingclass;

import com.belvelio.library.mvp.view.UiView;

public interface IRecRoomClassView extends UiView {
    boolean isExit();

    void setStatus(boolean hide);

    /**
     * 显示聊天数据
     */
    void setRecvText(String msg);

    void setWhiteboard();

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
    boolean getIsTeacher() ;

    void initWhiteboard(String userId);

    void startRecordScreen(boolean isStartSuccess);

    void endRecordScreen(boolean isStartSuccess);
}

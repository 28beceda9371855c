/*
 * View contract for the room member list: it receives members with a join flag and exposes the
 * room id.
 */
package com.evvarix.xtk.live.roomclass.Fragment.student;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.live.roomclass.bean.RoomUserBean;

import java.util.List;

public interface IStudentFragment extends UiView{

    void setData(List<RoomUserBean> dataDis, boolean isJion);

    int getRoomId();

}

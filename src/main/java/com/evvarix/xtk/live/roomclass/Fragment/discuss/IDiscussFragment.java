/*
 * View contract the discussion presenter drives: show the message list and report whether a send
 * succeeded or failed.
 */
package com.evvarix.xtk.live.roomclass.Fragment.discuss;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.trtclibrary.Bean.DisBean;

import java.util.List;

public interface IDiscussFragment extends UiView{

    void setData(List<DisBean> dataDis);

    void setEmptyEdit();

    void setBtSendStatus();
}

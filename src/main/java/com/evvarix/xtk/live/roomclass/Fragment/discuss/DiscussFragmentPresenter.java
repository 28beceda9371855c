/*
 * Collects the room's chat messages and sends new ones for the discussion fragment. Incoming text
 * from RoomClassPresenter and the user's own successful sends both go through updateData.
 * updateData parses the text into a DisBean, appends it to one growing list and pushes the whole
 * list to the view. Send results from the TICManager callback become handler messages, so the view
 * is changed only in handleMessage.
 */
package com.evvarix.xtk.live.roomclass.Fragment.discuss;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.evvarix.trtclibrary.Bean.DisBean;
import com.evvarix.trtclibrary.Util.StringUtils;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.core.TICManager;
import com.evvarix.xtk.live.roomclass.RoomClassPresenter;
import com.evvarix.xtk.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscussFragmentPresenter extends ControlPresenter<IDiscussFragment>
        implements RoomClassPresenter.OnTextMsgListener {

    /**
     * Holds every parsed message since onCreate, in arrival order; the same list is passed to the
     * view on each update.
     */
    List<DisBean> list ;
    private String fromUserId;
    private String userId;
    boolean isIdentity = false;

    public DiscussFragmentPresenter(IDiscussFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers through a static setter on RoomClassPresenter so that incoming room text
        // reaches onTextMsg here.
        RoomClassPresenter.setOnTextMsgListener(this);
        list = new ArrayList<>();
        userId = PreferencesUtils.getString(getContext(), "userId");

        initHandler();
    }

    @Override
    public void onTextMsg(String text) {
        updateData(text);
    }

    private void updateData(String text){
        // Text that translateElemText returns as null is dropped without updating the view.
        DisBean disBean = StringUtils.translateElemText(text);
        if(disBean != null) {
            list.add(disBean);
            mView.setData(list);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // what 0 carries the sent text in obj; the input is cleared and that text is appended
            // to the list from here.
            case 0:
                if(msg.obj != null) {
                    mView.setEmptyEdit();
                    String content = (String) msg.obj;
                    updateData(content);
                }
                break;
            // what 1 means the send failed, so only the button is re-enabled.
            case 1:
                mView.setBtSendStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the formatted text as a group message. On success it posts what 0 with the text; on
     * failure it posts what 1 and shows a toast.
     */
    void onGroupMsgSend(final String msg) {
        if (TextUtils.isEmpty(msg)) return;
        XtlApplication.from().getTICManager().sendGroupTextMessage("", msg, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                getHandler().sendMessage(getHandler().obtainMessage(0, msg));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                getHandler().sendEmptyMessage(1);
                ToastLog("发送失败");
            }
        });
    }
}

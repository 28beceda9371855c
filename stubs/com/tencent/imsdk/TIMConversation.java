// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMConversation: a group or a one-to-one peer. A group message is sent only by a member and
// reaches the message listeners of this process; a one-to-one message has no receiver here.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isMember(peer, user)) {
            callBack.onError(10007, "not a member of group " + peer);
            return;
        }
        msg.sender = user;
        msg.conversation = this;
        callBack.onSuccess(msg);
        if (type == TIMConversationType.Group) {
            manager.deliver(msg);
        }
    }
}

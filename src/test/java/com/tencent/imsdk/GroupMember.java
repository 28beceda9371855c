package com.tencent.imsdk;

/** Another member of a class group, on their own device: their message reaches this process's listeners. */
public final class GroupMember {
    private GroupMember() {
    }

    public static void send(String userId, String groupId, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.sender = userId;
        msg.conversation = new TIMConversation(TIMConversationType.Group, groupId);
        TIMManager.getInstance().deliver(msg);
    }
}

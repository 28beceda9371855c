// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMGroupManager: who is in which group. A group exists once someone joins it.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        Set<String> group = members.get(groupId);
        if (group == null) {
            group = new HashSet<>();
            members.put(groupId, group);
        }
        group.add(user);
        callBack.onSuccess();
    }

    public synchronized void quitGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (!isMember(groupId, user)) {
            callBack.onError(10007, "not a member of group " + groupId);
            return;
        }
        members.get(groupId).remove(user);
        callBack.onSuccess();
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> group = members.get(groupId);
        return group != null && group.contains(user);
    }
}

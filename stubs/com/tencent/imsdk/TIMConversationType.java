// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMConversationType: one-to-one or group.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}

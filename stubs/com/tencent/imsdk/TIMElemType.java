// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMElemType: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom, GroupTips, Face, Sound, File, Location
}

// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMLocationElem: a location element; the app only recognises its kind.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }
}

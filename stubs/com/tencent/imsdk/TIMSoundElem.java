// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMSoundElem: a sound element; the app only recognises its kind.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}

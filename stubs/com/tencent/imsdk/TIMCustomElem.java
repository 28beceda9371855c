// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMCustomElem: an element of the sender's own bytes (the whiteboard's sync data rides in these).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private byte[] ext;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}

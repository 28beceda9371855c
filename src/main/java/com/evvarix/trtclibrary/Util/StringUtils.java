/*
 * Splits raw message text on the "<xtk>" marker into a DisBean, or returns null when the text does
 * not match.
 */
package com.evvarix.trtclibrary.Util;

import com.evvarix.trtclibrary.Bean.DisBean;

public class StringUtils {
    /**
     * 格式：user_name&#60;xtk&#62;0/1&#60;xtk&#62;文字信息，0 表示讲师
     * @param elemText 原始消息文本
     * @return 解析结果，格式不符时为 null
     */
    public static DisBean translateElemText(String elemText) {
        String[] content;
        boolean isIdentity;
        DisBean disBean = null;
        // A null elemText throws NullPointerException here.
        if (elemText.contains("<xtk>")) {
            content = elemText.split("<xtk>");
            // Needs three or more fields; "Ann<xtk>0<xtk>hi" gives nick "Ann", lecturer true,
            // content "hi", and any fields after the third are dropped.
            if (content.length > 2 && (content[1].contains("0") || content[1].contains("1"))){
                // A flag such as "10" counts as lecturer because "0" is tested first.
                isIdentity = content[1].contains("0")?true:false;
                disBean = new DisBean(isIdentity?content[0]:content[0],content[2],isIdentity);
            }
        }

        return disBean;
    }
}

/*
 * Creates offline push settings objects and writes or reads their ext bytes through reflection.
 * Exceptions are printed and swallowed.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMMessageOfflinePushSettings {
    static final String TIMMessageOfflinePushSettingsClass = "com.tencent.imsdk.TIMMessageOfflinePushSettings";

    public static Object EduConstructor() {
        Object objTIMMessageOfflinePushSettings = null;
        objTIMMessageOfflinePushSettings = ReflectionUtil.TConstructor(TIMMessageOfflinePushSettingsClass);
        return objTIMMessageOfflinePushSettings;
    }

    public static void setExt(Object obj, byte[] data) {
        try {
            Method setExt = ReflectionUtil.getMethod(
                    TIMMessageOfflinePushSettingsClass, "setExt",
                    new Class<?>[]{byte[].class});
            if (setExt != null) {
                // The bytes written are the fixed string "TXWhiteBoardExt" in the default charset,
                // whatever data holds.
                setExt.invoke(obj, "TXWhiteBoardExt".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static String getExt(Object own) {
        String str_Ext = null;
        try {
            Method getExt = ReflectionUtil.getMethod(TIMMessageOfflinePushSettingsClass, "getExt", null);
            // A failed lookup or null object throws here, which is caught, and null is returned.
            Object objExt = getExt.invoke(own, null);

            if (objExt != null) {
                if (objExt instanceof byte[]) {
                    // Decoded with the platform default charset, so the string written by setExt
                    // reads back as "TXWhiteBoardExt".
                    str_Ext = new String((byte[]) objExt);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_Ext;
    }
}

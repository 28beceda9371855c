/*
 * Creates custom message elements and moves raw byte payloads in and out of them through
 * reflection. setData and getData carry the main payload, and setExt and getExt carry the
 * extension field. Each method finds its method by class name, and exceptions are printed and
 * swallowed.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMCustomElem {

    public static Object EduConstructor() {

        Object objTIMElem = null;
        objTIMElem = ReflectionUtil.TConstructor("com.tencent.imsdk.TIMCustomElem");
        return objTIMElem;
    }

    public static void setData(Object own, byte[] data) {
        try {
            Method setData = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "setData", new Class[]{byte[].class});
            // A null element or a failed lookup returns silently, leaving the element unchanged.
            if (own == null || setData == null)
                return;

            setData.invoke(own, data);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static byte[] getData(Object own) {
        try {
            Method getData = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "getData", null);
            if (own == null|| getData==null)
                return null;
            Object msgData =getData.invoke(own, null);
            // A result that is not a byte array falls through to null.
            if (msgData instanceof byte[]) {
            	return (byte[])msgData;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void setExt(Object own, byte[] data) {
        try {
            Method setExtElem = ReflectionUtil.getMethod(
                    "com.tencent.imsdk.TIMCustomElem", "setExt",
                    new Class<?>[]{byte[].class});

            if (own == null || setExtElem == null)
                return;
            setExtElem.invoke(own, data);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    
    public static String getExt(Object owner) {
        String str_Ext = null;
        try {
            Method getExt = ReflectionUtil.getMethod("com.tencent.imsdk.TIMCustomElem", "getExt",null);
            // A failed lookup or a null owner throws here and ends in the catch, so the method
            // returns null.
            Object objExt = getExt.invoke(owner, null);

            if (objExt != null) {
                if (objExt instanceof byte[]) {
                    // The bytes are decoded with the platform default charset, matching how
                    // String.getBytes() would have encoded them.
                    str_Ext = new String((byte[]) objExt);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_Ext;
    }
}

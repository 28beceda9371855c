/*
 * Builds and reads IM messages through reflection. It can create a message, attach elements and
 * get or set offline push settings. On received messages it reads the sender, the conversation,
 * the element count and elements by index. Each method resolves its target by class name and
 * prints and swallows exceptions. Where there is no null-owner guard, a null owner ends in the
 * caught exception and the default result.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

public class EduTIMMessage {

    public static Object EduConstructor() {
        Object objTIMMessage = null;
        objTIMMessage = ReflectionUtil.TConstructor("com.tencent.imsdk.TIMMessage");
        return objTIMMessage;
    }

    public static void setOfflinePushSettings(Object owner, Object objTIMMessageOfflinePushSettings) {
        try {
            Method setOfflinePushSettings = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "setOfflinePushSettings",
                    new Class<?>[]{Class.forName("com.tencent.imsdk.TIMMessageOfflinePushSettings")});
            if (owner == null || setOfflinePushSettings == null)
                return;
            setOfflinePushSettings.invoke(owner, objTIMMessageOfflinePushSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getOfflinePushSettings(Object owner) {
        Object objTIMMessageOfflinePushSettings = null;
        try {
            Method getOfflinePushSettings = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getOfflinePushSettings", null);

            if (owner == null || getOfflinePushSettings == null)
                return null;

            objTIMMessageOfflinePushSettings = getOfflinePushSettings.invoke(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objTIMMessageOfflinePushSettings;
    }

    public static void addElement(Object owner, Object objTIMElem) {
        try {
            // The lookup uses the base element type, so any element subclass object, such as a
            // custom or file element, can be passed to invoke.
            Method addElement = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "addElement", new Class<?>[]{Class.forName("com.tencent.imsdk.TIMElem")});
            if (owner == null || addElement == null) {
                return;
            }
            addElement.invoke(owner, objTIMElem);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Object getConversation(Object owner) {
        Object imTimConversation = null;
        //TIMConversation
        Method getConversation = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getConversation", null);
        // Returns null when the lookup fails or the call throws, including for a null owner.
        if (getConversation != null) {
            try {
                imTimConversation = getConversation.invoke(owner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imTimConversation;
    }

    public static Long getElementCount(Object owner) {

        // Starts at 0, so a failed lookup or call reads as a message with no elements.
        Long Elementcount = 0L;
        try {
            Method getElementCount = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getElementCount", null);

            if (getElementCount != null) {
                Object tempCount = getElementCount.invoke(owner, null);
                // Only a Long result is taken; reflection boxes a primitive long return as Long,
                // while any other type leaves 0.
                if (tempCount instanceof Long) {
                    Elementcount = (Long) tempCount;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Elementcount;
    }

    public static String getSender(Object owner) {
        String messageSender = null;
        try {
            Method getSender = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getSender", null);

            if (owner == null || getSender == null) {
                return null;
            }
            Object objSender = getSender.invoke(owner);
            if (objSender instanceof String) {
                messageSender = (String) objSender;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageSender;
    }

    /**
     * i is passed unchanged, and an exception from the SDK for a bad index is caught and gives
     * null. Callers typically loop i from 0 to getElementCount minus one.
     */
    public static Object getElement(Object owner, int i) {

        try {
            Method getElement = ReflectionUtil.getMethod("com.tencent.imsdk.TIMMessage", "getElement", new Class<?>[]{int.class});

            if (owner == null || getElement == null) {
                return null;
            }
            Object objElement = getElement.invoke(owner, i);
            return objElement;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

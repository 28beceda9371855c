/*
 * Reaches the IM SDK's manager singleton by reflection to open conversations and to add or remove
 * message listeners. getInstance invokes the static getInstance with a null receiver, and the
 * listener methods fetch the singleton each time. addMessageListener returns the proxy it
 * registered, and that same object is what removeMessageListener expects later.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EduTIMManager {
    static final String TIMManagerClass = "com.tencent.imsdk.TIMManager";
    static final String TIMClass = "com.tencent.imsdk";

    @SuppressWarnings("unchecked")
    public static Object getConversation(Object own, String type, String Roomid) {

        Object imTimConversation = null;

        try {
            Method getConversation = ReflectionUtil.getMethod(TIMManagerClass, "getConversation", new Class<?>[]{Class.forName("com.tencent.imsdk.TIMConversationType"), String.class});
            if (own == null || getConversation == null)
                return null;
            Class c = Class.forName("com.tencent.imsdk.TIMConversationType");
            // Roomid is the peer or group identifier passed through unchanged as the second
            // argument.
            imTimConversation = getConversation.invoke(own, Enum.valueOf(c, type), Roomid);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return imTimConversation;
    }

    public static Object getInstance() {

        Object imTimGetInstance = null;

        try {

            String TIMgetInstance_Method = "getInstance";
            Method getInstance = ReflectionUtil.getMethod(TIMManagerClass, TIMgetInstance_Method, null);
            // The receiver is null because getInstance is static. A failed lookup makes this
            // throw, which is caught, and null is returned.
            imTimGetInstance = getInstance.invoke(null, null);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return imTimGetInstance;
    }

    public static Object addMessageListener(MyHandler handler) {

        try {

            Object timManager = getInstance();
            Class<?> mCallback = Class.forName("com.tencent.imsdk.TIMMessageListener");
            // The proxy forwards the SDK's onNewMessages calls to handler.onMessage.
            Object o = Proxy.newProxyInstance(EduTIMManager.class.getClassLoader(),
                    new Class[]{mCallback}, handler);
            Method addMessageListener = ReflectionUtil.getMethod(TIMManagerClass, "addMessageListener", new Class<?>[]{mCallback});

            // The listener is registered only when the manager and method were found. The returned
            // proxy must be kept for removeMessageListener.
            if (mCallback != null && timManager != null && addMessageListener != null && o != null) {

                addMessageListener.invoke(timManager, o);
                return o;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void removeMessageListener(Object mObj) {
        try {
            Object TimManager = getInstance();
            Class<?> mCallback = Class.forName("com.tencent.imsdk.TIMMessageListener");
            Method removeMessageListener = ReflectionUtil.getMethod(TIMManagerClass,
                    "removeMessageListener", new Class<?>[]{mCallback});
            // A null mObj or a missing manager or method removes nothing.
            if (mCallback != null && TimManager != null && removeMessageListener != null && mObj != null) {

                removeMessageListener.invoke(TimManager, mObj);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

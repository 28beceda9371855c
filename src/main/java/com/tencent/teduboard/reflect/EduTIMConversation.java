/*
 * Wraps an IM SDK conversation object through reflection, so the SDK classes are resolved by name
 * at runtime. Each method looks up the target method with ReflectionUtil and invokes it on the
 * object passed in. On any exception it prints the stack trace and returns null or nothing.
 * sendMessage wraps a MyHandler in a dynamic proxy that implements the SDK's value-callback
 * interface, so the send result arrives through the handler's onSuccess or onError.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EduTIMConversation {

    static final String TAG = "TIMConversation";
    static final String TIMConversationClass = "com.tencent.imsdk.TIMConversation";

    public static Object EduConstructor() {
        Object objTIMConversation = null;
        objTIMConversation = ReflectionUtil.TConstructor(TIMConversationClass);
        return objTIMConversation;
    }

    @SuppressWarnings("unchecked")
    public static void sendMessage(/*TIMConversation*/  Object  own, /*TIMMessage*/Object objTIMMessage, MyHandler handler) {

        try {
            Class<?> mCallback = Class.forName("com.tencent.imsdk.TIMValueCallBack");
            // Every call the SDK makes on this proxy is routed to handler.invoke, which dispatches
            // by method name.
            Object mObj = Proxy.newProxyInstance(EduTIMConversation.class.getClassLoader(), new Class[]{mCallback}, handler);
            Method sendMessage = ReflectionUtil.getMethod(
                    TIMConversationClass, "sendMessage",new Class<?>[]{Class.forName("com.tencent.imsdk.TIMMessage"),mCallback});
            // If the method cannot be found, nothing is sent and the handler is never called.
            if (sendMessage != null) {
                sendMessage.invoke(own,objTIMMessage,mObj);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPeer(/*TIMConversation*/  Object own) {

        String peer_id = null;
        try {
            Method getPeer = ReflectionUtil.getMethod(TIMConversationClass, "getPeer", null);
            if (getPeer != null) {
                // Null receiver-side arguments are passed as an empty argument list; a failed call
                // leaves peer_id null.
                peer_id = (String) getPeer.invoke(own, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return peer_id;
    }

    /**
     * own is used as the conversation itself, because getType is looked up on the conversation
     * class and invoked on it.
     */
    public static Object getType(/*TIMConversationType*/  Object own ) {
        Object type_obj = null;
        try {
            Method getType = ReflectionUtil.getMethod(TIMConversationClass, "getType", null);
            if (getType != null) {
                type_obj = getType.invoke(own, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type_obj;
    }
}

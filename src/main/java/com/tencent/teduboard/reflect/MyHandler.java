/*
 * Serves as the invocation handler behind the dynamic proxies for SDK listener and callback
 * interfaces, dispatching calls by method name. onNewMessages goes to onMessage, onSuccess to
 * onSuccess and onError to onError. These three do nothing here, so callers subclass and override
 * them. Any other method gets a default value for its return type.
 */
package com.tencent.teduboard.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class MyHandler implements InvocationHandler {

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object obj = null;
        if (method.getName().equals("onNewMessages")) {
            // The message list is forwarded only when the first argument is a List, and false is
            // returned to the SDK in either case.
            if (args.length > 0 && args[0] instanceof List) {
                onMessage((List<Object>) args[0]);

            }
            return false;
        } else if (method.getName().equals("onSuccess")) {
            onSuccess();
            return null;
        } else if (method.getName().equals("onError")) {
            // Only calls with an Integer code and a String message are forwarded; other shapes are
            // dropped silently.
            if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String) {
                onError((Integer) args[0], (String) args[1]);
            }
            return null;
        } else {
            // Proxied Object methods land here too: toString gives "", hashCode gives 0 and equals
            // gives false, even when comparing a proxy to itself. Other return types get null,
            // which fails with a NullPointerException when the return type is a primitive other
            // than int or boolean.
            if (String.class == method.getReturnType()) {// 判断返回类型为String
                obj = "";
            } else if (Integer.class == method.getReturnType()) {// 返回值为包装类型
                obj = new Integer(0);
            } else if (int.class == method.getReturnType()) {// 基本数据类型
                obj = Integer.valueOf(0);
            } else if (boolean.class == method.getReturnType()) {// 基本数据类型
                obj = Boolean.valueOf(false);
            }
        }

        return obj;
    }

    public void onSuccess() {
    }

    public void onError(int err, String msg) {
    }

    public void onMessage(List<Object> objs) {

    }
}

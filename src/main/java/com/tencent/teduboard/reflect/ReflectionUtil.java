package com.tencent.teduboard.reflect;

import java.lang.reflect.Method;

/**
 * Looks up IM SDK classes by name, so the board works without that SDK on the class path. Every
 * failure is printed and gives null.
 */
public class ReflectionUtil {

    /**
     * A new instance made with the class's no-argument constructor, or null.
     */
    public static Object TConstructor(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The public method of that name and parameter types (null for none), or null.
     */
    public static Method getMethod(String className, String methodName, Class<?>[] parameterTypes) {
        try {
            return Class.forName(className).getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

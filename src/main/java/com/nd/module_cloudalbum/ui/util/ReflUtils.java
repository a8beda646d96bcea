/*
 * Static reflection helpers that look up a field or method by name on an object's runtime class
 * and then on each superclass in turn, stopping before Object, so members declared privately in a
 * parent class are found too. The value and invoke helpers build on those lookups and force access
 * with setAccessible. A missing member, or an access, argument or invocation failure, becomes a
 * null result or a no-op, and only the failures are logged.
 */
package com.nd.module_cloudalbum.ui.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflUtils {

    private ReflUtils() {
    }

    /**
     * 向上查询Field
     */
    public static Field getDeclaredField(Object object, String fieldName) {
        Class<?> clazz = object.getClass();
        // The walk ends before Object, so a member declared only on Object is never found. A null
        // object throws NullPointerException at getClass.
        while (clazz != Object.class) {
            try {
                // getDeclaredField sees only what this exact class declares, including private
                // fields but no inherited ones, which is why NoSuchFieldException moves the search
                // up one level.
                Field field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 向上查询方法
     */
    public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = object.getClass();
        while (clazz != Object.class) {
            try {
                // parameterTypes must match the declared signature exactly. The first class up the
                // chain that declares it wins, so a subclass override is returned rather than the
                // parent's version.
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 获取变量值
     */
    public static Object getFieldValue(Object object, String fieldName) {
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            // Callers cannot tell a missing field from a field that holds null.
            return null;
        }

        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            Log.e("ReflUtils", "Exception: ", e);
        }
        return null;
    }

    /**
     * 调用方法
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object[] parameterValues) {
        Method method = getDeclaredMethod(object, methodName, parameterTypes);
        if (method != null) {
            try {
                method.setAccessible(true);
                // invoke returns null for void methods, which looks the same as a failure. An
                // exception thrown inside the target arrives wrapped in InvocationTargetException
                // and is logged, not rethrown.
                return method.invoke(object, parameterValues);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                Log.e("ReflUtils", "Exception: ", e);
            }
        }
        return null;
    }

    /**
     * 设置变量值
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            return;
        }

        try {
            field.setAccessible(true);
            // A value of the wrong type makes set throw IllegalArgumentException, which is logged
            // and leaves the field unchanged.
            field.set(object, value);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            Log.e("ReflUtils", "Exception: ", e);
        }
    }
}

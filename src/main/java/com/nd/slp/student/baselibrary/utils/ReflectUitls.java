/*
 * Returns the first type argument of the first parameterized interface a class declares. For
 * example, a class implementing Callback<User> yields User.class. The result is null when no such
 * interface exists, or when that argument is not a plain Class, such as List<String> or a type
 * variable, because the cast throws and the exception is caught.
 */
package com.nd.slp.student.baselibrary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射相关
 */
public class ReflectUitls {
    /**
     * 获得泛型参数的实际类型
     */
    @SuppressWarnings("unchecked")
    public static Class<?> getParameterizedType(Class<?> clazz) {
        Class<?> clazz_ = null;
        try {
            // getGenericInterfaces lists only the interfaces declared by clazz itself, not those
            // of its superclasses.
            Type type[] = clazz.getGenericInterfaces();
            if (type != null && type.length > 0) {
                for (Type type_ : type) {
                    if (type_ instanceof ParameterizedType) {
                        ParameterizedType tmp = (ParameterizedType) type_;
                        Class<?> tmp_ = (Class<?>) tmp.getActualTypeArguments()[0];
                        clazz_ = tmp_;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return clazz_;
    }
}

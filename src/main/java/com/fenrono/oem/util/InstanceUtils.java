package com.fenrono.oem.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按父类的泛型参数创建实例 (MVP 的 Presenter / Model)
 */
public class InstanceUtils {

    /**
     * o 的直接父类第 i 个类型参数的新实例; 父类不带类型参数或无法创建时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) args[i]).newInstance();
        } catch (InstantiationException e) {
            LogUtils.e(e);
        } catch (IllegalAccessException e) {
            LogUtils.e(e);
        }
        return null;
    }
}

/*
 * Wraps Java reflection so that lookups and calls return null or false instead of throwing checked
 * exceptions; failures are printed or logged and then swallowed. The helpers chain: a Class goes
 * to getField or getMethod, and the result goes to setFieldValue or invokeMethod. Each step
 * accepts a null from the one before and passes null on. The isPublic flag picks public lookups,
 * which include inherited members, or declared lookups of any visibility, and when false it forces
 * accessibility. setField is the one entry that throws.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.crypto.strings.decoder.impl.StringDecoder2;
import app.crypto.strings.decoder.impl.StringDecoder3;

public class ReflectUtil {
    /**
     * 加载class
     */
    public static Class loadClass(String className) {
        Class clazz = null;
        try {
            // A class that is not found is logged and yields null, so callers must check the
            // result.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.log(e.toString());
        }
        return clazz;
    }

    /**
     * 创建实例
     */
    public static Object createInstance(Class clazz) {

        if (clazz != null) {
            try {
                // Needs an accessible no-argument constructor. Access and instantiation failures
                // are printed and give null.
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过反射调用方法
     *
     * @param obj          目标对象，为 null 时返回 null
     * @param method       方法
     * @param isPublic     是否共有
     * @param parameters   参数
     */
    public static Object invokeMethod(Object obj, Method method, boolean isPublic, Object... parameters) {
        // null is returned both on failure and when the target method is void, so a null result
        // alone does not mean an error. An exception thrown by the method itself arrives wrapped
        // in InvocationTargetException and is printed, not rethrown.
        Object object = null;
        if (obj != null && method != null) {
            try {
                // Accessibility is forced only for non-public calls, and the flag stays set on
                // that Method object afterwards.
                if(!isPublic && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                object = method.invoke(obj, parameters);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Assumes a public method, so accessibility is never changed.
     */
    public static Object invokeMethod(Object obj, Method method, Object... parameters) {
        return invokeMethod(obj, method, true, parameters);
    }


    /**
     * 根据属性名得到 public 属性
     *
     * @param cl           类
     * @param propertyName 属性名
     */
    public static Field getField(Class cl, String propertyName) {
        return getField(cl, propertyName, true);
    }

    /**
     * 根据属性名得到属性
     *
     * @param cl           类
     * @param propertyName 属性名
     */
    public static Field getField(Class cl, String propertyName, boolean isPublic) {
        if (cl != null && !TextUtils.isEmpty(propertyName)) {
            try {
                // getField finds public fields, including inherited ones; getDeclaredField finds
                // fields of any visibility, but only on this exact class.
                return isPublic ? cl.getField(propertyName) : cl.getDeclaredField(propertyName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取方法
     *
     * @param cl             类
     * @param methodName     方法名
     * @param isPublic       是否 public 方法
     * @param parameterTypes 参数列表
     */
    public static Method getMethod(Class cl, String methodName, boolean isPublic, Class... parameterTypes) {
        if (cl != null && !TextUtils.isEmpty(methodName)) {
            try {
                return isPublic ? cl.getMethod(methodName, parameterTypes) : cl.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据方法名得到 public 方法
     *
     * @param cl           类
     * @param propertyName 方法名
     */
    public static Method getMethod(Class cl, String propertyName, Class... parameterTypes) {
        return getMethod(cl, propertyName, true, parameterTypes);
    }

    public static boolean setField(Class<?> claze, String fieldName, Object object, boolean isPublic, Object value) throws ReflectException {
        Field field = getField(claze, fieldName, isPublic);
        if (field == null) {
            // A missing field and a failed write both become ReflectException, so the caller sees
            // either true or an exception, never false.
            throw new ReflectException(StringDecoder3.decodeString(new byte[]{}, 175));
        }
        if (setFieldValue(field, object, isPublic, value)) {
            return true;
        } else {
            throw new ReflectException(StringDecoder2.decryptString(new byte[]{}, 236));
        }
    }

    /**
     * 设置属性值
     *
     * @param field  属性
     * @param object 目标对象
     * @param value  新值
     */
    public static boolean setFieldValue(Field field, Object object, Object value) {
        return setFieldValue(field, object, true, value);
    }

    public static boolean setFieldValue(Field field, Object object, boolean isPublic, Object value) {
        boolean isSuccess = false;
        // A null target object makes this return false, which setField turns into an exception.
        if (field != null && object != null) {
            try {
                if(!isPublic && !field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(object, value);
                isSuccess = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static class ReflectException extends Exception {
        public ReflectException(String msg) {
            super(msg);
        }
    }
}

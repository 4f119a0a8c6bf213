/*
 * Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Reflection: calls methods and reads fields by name.
 */
package com.vivo.mobilead.antifraud.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectHelper {
    private ReflectHelper() {}

    public static Object invoke(Object target, String methodName) throws Exception {
        return invokeWithArgs(target, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeWithArgs(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        Method method = target.getClass().getMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStatic(String className, String methodName, Class<?>[] types, Object[] args) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object getField(Object target, String fieldName) throws Exception {
        Field field = target.getClass().getField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getFields();
    }
}

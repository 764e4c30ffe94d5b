/*
 * Wraps either a class, for static calls, or an object, for instance calls, and chains calls on
 * it. call picks the first declared method along the superclass chain whose name and argument
 * types match, invokes it, and re-wraps a non-void result so calls can be chained; get unwraps the
 * current value. Every failure surfaces as a ReflectException around the original throwable.
 */
package com.tencent.ysdk.framework.dynamic.utils;

import com.tencent.ysdk.framework.dynamic.exception.ReflectException;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射调用：包装一个类（调用静态方法）或一个对象（调用实例方法）
 */
public class Reflect {
    private final Object mObject;
    /**
     * True when mObject is a Class whose static methods are the targets.
     */
    private final boolean mIsClass;

    private Reflect(Object object, boolean isClass) {
        mObject = object;
        mIsClass = isClass;
    }

    public static Reflect on(String className, ClassLoader classLoader) {
        try {
            // Passing true runs the class's static initialisers while loading it through the given
            // loader.
            return new Reflect(Class.forName(className, true, classLoader), true);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    public Reflect call(String methodName, Object... args) {
        // A wrapped object is searched by its runtime class, and a wrapped class by itself.
        Class<?> type = mIsClass ? (Class<?>) mObject : mObject.getClass();
        try {
            Method method = findMethod(type, methodName, args);
            // Static methods are invoked with a null receiver, even when an object is wrapped.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : mObject;
            Object result = method.invoke(target, args);
            // Void methods keep the current wrapper so the chain goes on. Otherwise the result
            // becomes a new object wrapper, even when it is null.
            return method.getReturnType() == void.class ? this : on(result);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public Object get() {
        return mObject;
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) throws NoSuchMethodException {
        // Walks from the given class up through its superclasses, so inherited private methods are
        // found too. The first match wins when overloads accept the same arguments.
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method method : t.getDeclaredMethods()) {
                if (method.getName().equals(name) && matches(method.getParameterTypes(), args)) {
                    // Lifts access checks so private and package-private methods can be invoked.
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any reference parameter but no primitive one. Primitive
            // parameters are compared through their wrapper, so an Integer argument matches an int
            // parameter.
            if (args[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        // MethodType.wrap maps a primitive such as int.class to Integer.class and leaves reference
        // types unchanged.
        return MethodType.methodType(type).wrap().returnType();
    }
}

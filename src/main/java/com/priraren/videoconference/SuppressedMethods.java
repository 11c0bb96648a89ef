/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * loads, and exposes it as addSuppressedMethod.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method method = null;
        int length = methods.length;
        int i = 0;
        // Stops at the first method named addSuppressed that takes exactly one Throwable; when
        // nothing matches, method is reset to null, so the field ends up null.
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Object parameterType = null;
                // A method with any other number of parameters leaves parameterType null, which
                // then fails the Throwable check.
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (Intrinsics.areEqual(parameterType, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method method2 : methods) {
            if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}

package com.priraren.videoconference;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Wrapped as a PrivilegedExceptionAction so the lookup can run under
 * AccessController.doPrivileged.
 */
public final class UnsafeAccessor implements PrivilegedExceptionAction {
    // Returns the Unsafe instance held by the first static field of that type, or null.
    public static Unsafe findUnsafe() throws IllegalAccessException {
        for (Field f : Unsafe.class.getDeclaredFields()) {
            // Required to read fields that are not public.
            f.setAccessible(true);
            Object x = f.get(null);
            if (Unsafe.class.isInstance(x))
                return Unsafe.class.cast(x);
        }
        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return findUnsafe();
    }
}

/*
 * Looks up the Unsafe instance once, when the class is initialized, through a privileged action;
 * the holder itself is never instantiated.
 */
package com.priraren.videoconference;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/** Holds the Unsafe instance, looked up once by UnsafeAccessor. */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            UNSAFE = (Unsafe) AccessController.doPrivileged(new UnsafeAccessor());
        } catch (PrivilegedActionException e) {
            // A failed lookup fails class initialization, with the action's own exception as the
            // cause.
            throw new ExceptionInInitializerError(e.getCause());
        }
    }

    private UnsafeHolder() {
    }
}

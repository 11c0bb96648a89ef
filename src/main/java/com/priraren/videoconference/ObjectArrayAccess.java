/*
 * Computes raw memory offsets into Object arrays from a masked index and reads or writes those
 * slots through Unsafe. The static block fixes the element size once, so every offset derives from
 * the same base and shift.
 */
package com.priraren.videoconference;

import sun.misc.Unsafe;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ObjectArrayAccess {

    public static int shift;
    public static final long base;

    static {
        final Unsafe unsafe = UnsafeHolder.UNSAFE;
        final int scale = unsafe.arrayIndexScale(Object[].class);
        // A 4-byte reference slot gives shift 2 and an 8-byte slot gives shift 3. Any other size
        // stops class initialisation.
        if (4 == scale) {
            shift = 2;
        } else if (8 == scale) {
            shift = 3;
        } else {
            throw new IllegalStateException("Unknown pointer size: " + scale);
        }
        base = unsafe.arrayBaseOffset(Object[].class);
    }

    public static long elementOffset(final long index, final long mask) {
        // Masking keeps the index inside the array. For example, with mask 7 and shift 2, index 9
        // becomes slot 1 at base + 4.
        return base + ((index & mask) << shift);
    }

    public static Object getVolatile(final long elementOffset, final Object[] buffer) {
        return UnsafeHolder.UNSAFE.getObjectVolatile(buffer, elementOffset);
    }

    // This is an ordered (lazy) store. Earlier writes become visible before it, but it does not
    // wait the way a volatile write does.
    public static void putOrdered(final Object[] buffer, final long offset, final Object e) {
        UnsafeHolder.UNSAFE.putOrderedObject(buffer, offset, e);
    }

    public static void clearElement(final long elementOffset, final Object[] buffer) {
        // This is a plain store with no ordering guarantee.
        UnsafeHolder.UNSAFE.putObject(buffer, elementOffset, null);
    }

}

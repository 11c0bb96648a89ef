/*
 * Builds objects by reflectively calling a stored factory method with the requested class and a
 * stored int, after rejecting types that InstantiableCheck reports as not instantiable.
 */
package com.priraren.videoconference;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstanceCreator extends UnsafeAllocator {
    public final Method factoryMethod;
    public final int typeId;

    public MethodInstanceCreator(Method factoryMethod, int typeId) {
        this.factoryMethod = factoryMethod;
        this.typeId = typeId;
    }

    @Override
    public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        // A non-null result describes why the type cannot be built and becomes the AssertionError
        // message.
        String typeIncompatibleWithUnsafeMethod = InstantiableCheck.checkInstantiable(type);
        if (typeIncompatibleWithUnsafeMethod != null) {
            throw new AssertionError(
                    "UnsafeAllocator is used for non-instantiable type: " + typeIncompatibleWithUnsafeMethod);
        }
        // The null receiver requires factoryMethod to be static; it receives the class and typeId
        // as its two arguments.
        return factoryMethod.invoke(null, type, typeId);
    }
}

package com.priraren.videoconference;

import java.lang.reflect.Constructor;

/** Makes an instance of a class through its no-argument constructor. */
public enum UnsafeInstantiator {
    INSTANCE;

    public Object newInstance(Class type) throws Exception {
        Constructor constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}

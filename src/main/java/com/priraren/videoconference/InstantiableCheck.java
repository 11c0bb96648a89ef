package com.priraren.videoconference;

import java.lang.reflect.Modifier;

/** Tells why a class can't be instantiated, or null when it can. */
public final class InstantiableCheck {
    private InstantiableCheck() {
    }

    public static String checkInstantiable(Class type) {
        if (type.isInterface()) {
            return "interface " + type.getName();
        }
        if (Modifier.isAbstract(type.getModifiers())) {
            return "abstract class " + type.getName();
        }
        return null;
    }
}

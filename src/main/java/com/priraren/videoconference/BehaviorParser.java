package com.priraren.videoconference;

import android.content.Context;
import android.util.AttributeSet;

/** Makes the behavior that a layout attribute names. */
public final class BehaviorParser {
    private BehaviorParser() {
    }

    /**
     * A name that starts with a dot is taken within the app's package. The class must have a
     * constructor taking a Context and an AttributeSet.
     */
    public static CoordinatorBehavior parseBehavior(Context context, AttributeSet attrs, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String className = name.startsWith(".") ? context.getPackageName() + name : name;
        try {
            return (CoordinatorBehavior) Class.forName(className, false, context.getClassLoader())
                    .getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate behavior subclass " + className, e);
        }
    }
}

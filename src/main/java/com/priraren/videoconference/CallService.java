/*
 * Base Service class with a default flags constant of zero for subclasses.
 */
package com.priraren.videoconference;

import android.app.Service;

public abstract class CallService extends Service {
    public static final int DEFAULT_FLAGS = 0;
}

package com.priraren.videoconference;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsHelper {
    // Get a system service by its class
    public static <T> T getService(Context context, Class<T> serviceClass) {
        // Returns whatever the context gives for that class.
        return context.getSystemService(serviceClass);
    }

    // Convert a permission to an operation string
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    // Note a proxy operation
    public static int noteOp(AppOpsManager appOps, String op, String packageName) {
        // The system throws SecurityException when the operation is rejected.
        return appOps.noteProxyOp(op, packageName);
    }

    // Note a proxy operation without throwing an exception
    public static int noteOpNoThrow(AppOpsManager appOps, String op, String packageName) {
        // Returns the resulting mode instead of throwing when the operation is rejected.
        return appOps.noteProxyOpNoThrow(op, packageName);
    }
}

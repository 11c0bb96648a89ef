package com.priraren.videoconference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;

/**
 * View and toast helpers; as a type, the system-bar appearance of a window (the insets
 * controllers extend it).
 */
public abstract class ToastUtils {
    public abstract boolean isAppearanceLightStatusBars();

    public abstract void setAppearanceLightStatusBars(boolean light);

    public abstract boolean isAppearanceLightNavigationBars();

    public abstract void setAppearanceLightNavigationBars(boolean light);

    /** The first view under root (root included) with the id, or null. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int index = 0; index < group.getChildCount(); index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Back presses go to the function, with the callback as its argument. */
    public static void addBackCallback(OnBackPressedDispatcher dispatcher, ObjectFunction onBackPressed) {
        dispatcher.addCallback(new BackPressedCallback(true, onBackPressed));
    }
}

package com.priraren.videoconference;

import android.os.Build;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/** An activity whose back gestures go to its back-press dispatcher. */
public abstract class OnBackDispatcher extends ComponentActivity {
    /** Once the activity is created, the system's back invoker (API 33+) reaches the dispatcher. */
    public static void addObserverForBackInvoker(OnBackDispatcher activity, OnBackPressedDispatcher dispatcher) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT, dispatcher::onBackPressed);
            }
        });
    }
}

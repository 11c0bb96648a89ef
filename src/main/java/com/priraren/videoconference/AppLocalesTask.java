/*
 * Runnable whose kind selects one of three jobs. Kind 0 syncs the app's per-app locales with the
 * platform once, on API 33 and later, and uses the enabled state of a holder service component as
 * the done-marker. It always sets LocalesRegistry.localesSynced at the end. Kind 1 hands a kind 2
 * task to a new single-thread executor. Kind 2, and any other value, calls
 * ProfileInstaller.writeProfile with the context.
 */
package com.priraren.videoconference;

import android.content.pm.PackageManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.profileinstaller.ProfileInstaller;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLocalesTask implements Runnable {

    public final Context context;
    public final int kind;


    public AppLocalesTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    LocaleResult localeResult;
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED, which this block sets at its end, so
                    // the sync runs only until the component has been enabled once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        if (sdkInt >= 33) {
                            // Locale service of the first registered delegate that still has a context
                            Object systemService = null;
                            // Entries are weak references, so cleared entries and delegates with
                            // no app context are skipped; if none qualifies, the result is EMPTY.
                            Iterator iterator = LocalesRegistry.entries.iterator();
                            while (iterator.hasNext()) {
                                LocalesRegistry delegate = (LocalesRegistry) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context appContext = ((ServiceHost) delegate).appContext;
                                if (appContext == null) {
                                    continue;
                                }
                                systemService = appContext.getSystemService(Context.LOCALE_SERVICE);
                                break;
                            }
                            if (systemService == null) {
                                localeResult = LocaleResult.EMPTY;
                            } else {
                                LocaleList appLocales = AppLocales.getAppLocales(systemService);
                                LocaleResult localeResult2 = new LocaleResult(new LocaleWrapper(appLocales));
                                localeResult = localeResult2;
                            }
                        } else {
                            localeResult = LocalesRegistry.fallback;
                            if (localeResult == null) {
                                localeResult = LocaleResult.EMPTY;
                            }
                        }
                        // Stored language tags are pushed to the platform only when it reports no
                        // app locales, so locales already set there are not overwritten.
                        if (localeResult.wrapper.locales.isEmpty()) {
                            String storedLocales = LocalesStorage.readLocales(context);
                            Object systemService3 = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService3 != null) {
                                LocaleList str = LocaleList.forLanguageTags(storedLocales);
                                AppLocales.setAppLocales(systemService3, str);
                            }
                        }
                        // Enabling last means a failure earlier in the block leaves the sync to be
                        // retried on a later run.
                        context.getPackageManager().setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every kind 0 run, including below API 33 and when the component was
                // already enabled.
                LocalesRegistry.localesSynced = true;
                return;
            }
            case 1: {
                // With a core size of 0 and an unbounded queue, the pool still starts one worker
                // for this task, and a zero keep-alive lets that worker end once idle.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new AppLocalesTask(context, 2));
                return;
            }
            default: {
                SwitchingExecutor executor = new SwitchingExecutor(1);
                ConfigKey configKey = ConfigKey.NONE;
                ProfileInstaller.writeProfile(this.context, executor, configKey);
                return;
            }
        }
    }
}

/*
 * Sets up process-wide services once, when the application process starts: WebRTC native
 * initialization, audio routing for calls, a shared HTTP client, a bitmap cache, analytics, push
 * messaging and a screen on/off receiver. Most results are published through static fields on
 * other classes (MeetingManager, HttpExecutor, LruBitmapCache, LogSink), so later code reads them
 * without holding a reference to this object. WebRTC is initialized before the audio setup that
 * follows it. The static instance is assigned only after the HTTP client and bitmap cache are
 * built, so getInstance returns null and getContext fails until onCreate has passed that
 * assignment.
 */
package com.priraren.videoconference.AdsClass;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.priraren.videoconference.LruBitmapCache;
import com.priraren.videoconference.AppStartup;
import com.priraren.videoconference.LogSink;
import com.priraren.videoconference.MeetingManager;
import com.priraren.videoconference.AudioRouter;
import com.priraren.videoconference.AudioFocusListener;
import com.priraren.videoconference.MultiTaskRunnable;
import com.priraren.videoconference.AudioDevice;
import com.priraren.videoconference.AudioState;
import com.priraren.videoconference.ActivityTracker;
import com.priraren.videoconference.HttpExecutor;
import com.priraren.videoconference.CallbackHolder;
import com.priraren.videoconference.IntHolder;
import com.priraren.videoconference.ConfigReader;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ThreadUtils;

public class MyApplication extends Application {
    /**
     * Static and null until onCreate runs; other code reads it directly.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    Context context;
    /**
     * Written once in onCreate; getContext dereferences it, so it must not be called earlier.
     */
    private static MyApplication instance;

    // OneSignal App ID
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
    /**
     * Kept in a field so the receiver registered at the end of onCreate stays reachable from this
     * object.
     */
    private ScreenStateReceiver screenStateReceiver;
    @Override
    public void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        Application application = (Application) applicationContext;
        LogSink.handler = new IntHolder(19);

        // Initialize WebRTC with the mediasoup native library
        Logging.Severity severity = Logging.Severity.LS_NONE;
        CallbackHolder loggable;
        // Severity is fixed at LS_NONE; a logger object is passed only when ConfigReader maps that
        // severity to a non-null value, otherwise null goes to setInjectableLogger.
        if (ConfigReader.mapSeverity(severity) != null) {
            loggable = new CallbackHolder(4);
        } else {
            loggable = null;
        }
        // Must run before any PeerConnectionFactory is created; it also loads the native library
        // named here instead of the default WebRTC one.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(application)
                .setEnableInternalTracer(false)
                .setInjectableLogger(loggable, severity)
                .setNativeLibraryName("mediasoupclient_so")
                .createInitializationOptions());
        // Shared statically so meeting code can reach the application context without a reference
        // to this class.
        MeetingManager.appContext = applicationContext;
        // The tracker sees only activities created after this registration.
        application.registerActivityLifecycleCallbacks(new ActivityTracker(1));

        AudioRouter audioRouter = new AudioRouter(applicationContext);
        MeetingManager.audioRouter = audioRouter;
        // First refresh of device state, before start; it runs again below after the device set is
        // emptied and Bluetooth is started.
        audioRouter.updateAudioDeviceState();

        // Start audio routing for the call
        CallbackHolder audioEvents = new CallbackHolder(20);
        Log.d("AppRTCAudioManager", "start");
        // Throws if not on the main thread; the Handler created below also binds to the current
        // thread's Looper.
        ThreadUtils.checkIsOnMainThread();
        // Start happens once; if the router is already RUNNING, only an error is logged.
        if (audioRouter.state != AudioState.RUNNING) {
            Log.d("AppRTCAudioManager", "AudioManager starts...");
            audioRouter.audioManagerEvents = audioEvents;
            audioRouter.state = AudioState.RUNNING;
            AudioManager audioManager = audioRouter.audioManager;
            // The current mode, speakerphone and microphone-mute settings are kept on the router
            // before they are changed below.
            audioRouter.savedAudioMode = audioManager.getMode();
            audioRouter.savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
            audioRouter.savedIsMicrophoneMute = audioManager.isMicrophoneMute();

            // A USB audio device counts as a wired headset
            boolean hasWiredHeadset = false;
            // Scans all input and output devices and stops at the first wired headset or USB
            // device, e.g. for [built-in speaker, USB device] the flag becomes true at the second
            // entry.
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_ALL)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    Log.d("AppRTCAudioManager", "hasWiredHeadset: found wired headset");
                    hasWiredHeadset = true;
                    break;
                } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    Log.d("AppRTCAudioManager", "hasWiredHeadset: found USB audio device");
                    hasWiredHeadset = true;
                    break;
                }
            }
            audioRouter.hasWiredHeadset = hasWiredHeadset;

            audioRouter.audioFocusChangeListener = new AudioFocusListener();
            // Transient focus on the voice-call stream; a refusal is only logged and setup
            // continues.
            if (audioManager.requestAudioFocus(audioRouter.audioFocusChangeListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d("AppRTCAudioManager", "Audio focus request granted for VOICE_CALL streams");
            } else {
                Log.e("AppRTCAudioManager", "Audio focus request failed");
            }
            // Communication mode is set whatever the focus result was.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(false);
            }
            // Both selections are reset to NONE and the device set emptied, so the refresh at the
            // end rebuilds them from the current hardware.
            audioRouter.selectedAudioDevice = audioRouter.userSelectedAudioDevice = AudioDevice.NONE;
            audioRouter.audioDevices.clear();
            // On Android 12 and newer, Bluetooth start is deferred to a runnable posted on this
            // thread's handler; the one-element array is a mutable box the runnable can write to.
            // Older versions start the Bluetooth manager directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean[] handled = {false};
                Handler handler = new Handler();
                handler.post(new MultiTaskRunnable(audioRouter, handled, handler, 0));
            } else {
                audioRouter.bluetoothManager.start();
            }
            audioRouter.updateAudioDeviceState();
            // From here on, headset plug and unplug broadcasts reach the router's receiver.
            audioRouter.context.registerReceiver(audioRouter.wiredHeadsetReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            Log.d("AppRTCAudioManager", "AudioManager started");
        } else {
            Log.e("AppRTCAudioManager", "AudioManager is already active");
        }

        Context context2 = getApplicationContext().getApplicationContext();
        // Has to run before any code uses HttpExecutor.client.
        initHttpClient(context2);
        AppStartup.initialize();

        // Create the shared bitmap cache once
        if (LruBitmapCache.instance == null) {
            synchronized (LruBitmapCache.class) {
                if (LruBitmapCache.instance == null) {
                    if (LruBitmapCache.maxSize <= 0) {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                    new LinkedHashMap<>(0, 0.75F, true);
                    LruBitmapCache cache = new LruBitmapCache();
                    new HashMap<>();
                    new HashMap<>();
                    new Handler(Looper.getMainLooper());
                    new BitmapFactory.Options();
                    LruBitmapCache.instance = cache;
                }
            }
        }

        instance = this;
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Glob.init(this);

        // OneSignal Initialization Codes
        // Enable verbose logging
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);

        FirebaseApp.initializeApp(this);

        // Initialize OneSignal with application context
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // Enables automatic generation of the messaging token.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                }
            }
        });
        // 1. Instantiate the receiver
        screenStateReceiver = new ScreenStateReceiver();

        // 2. Create an IntentFilter to listen for ONLY screen on/off events
        IntentFilter filter = new IntentFilter();
        // Only these two actions are delivered to the receiver.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // 3. Register the dynamic receiver
        registerReceiver(screenStateReceiver, filter);

    }

    /**
     * Builds the shared OkHttp client with a disk cache named cache_an under the app cache
     * directory, capped at 10485760 bytes (10 × 1024 × 1024, i.e. 10 MiB), and 60-second connect,
     * read and write timeouts, then stores it in the static HttpExecutor.client.
     */
    private void initHttpClient(Context appContext) {
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        File file = new File(appContext.getCacheDir(),"cache_an");
        OkHttpClient.Builder builderConnectTimeout = newBuilder.cache(new Cache(file, 10485760L)).connectTimeout(60L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        HttpExecutor.client = builderConnectTimeout.readTimeout(60L, unit).writeTimeout(60L, unit).build();
    }

}

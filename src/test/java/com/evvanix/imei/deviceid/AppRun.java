package com.evvanix.imei.deviceid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way its launcher does, and follows the screens it opens. */
final class AppRun {

    private AppRun() {
    }

    /** The Android ID that every real device has, and Robolectric's lacks. */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /** Starts the launcher activity and waits for its timer to ask for the next screen. */
    static Intent launch() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        // The timer's thread finishes the splash screen right after starting the next one.
        for (int waited = 0; waited < 10000 && !splash.isFinishing(); waited += 50) {
            Thread.sleep(50);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash screen opened nothing");
        }
        return next;
    }

    /** Starts the activity that the intent names, as the system would, and runs what it posted. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen that the activity asked for next, started. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(from).getNextStartedActivity());
    }
}

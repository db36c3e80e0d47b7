/*
 * Covers what the splash screen decides from the stored preferences and the screen configuration:
 * which screen it opens and what it stores. It also tests D_I_S_C_Constant_Data.md5. Robolectric
 * gives each test fresh application state, so preferences stored in one test do not reach another.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Reads and writes the same preferences the app uses, so setting values here steers the
     * launch.
     */
    private final Device_SharedPreference preferences = new Device_SharedPreference(RuntimeEnvironment.getApplication());

    @Test
    public void withNothingStoredTheSplashStoresTheDeviceFactsAndOpensLogin() throws Exception {
        Intent next = AppRun.launch();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored key is the uppercase MD5 of the Android ID that AppRun puts into settings.
        assertEquals(D_I_S_C_Constant_Data.md5(AppRun.ANDROID_ID).toUpperCase(), preferences.getString("device_ID_MD5"));
        // Default qualifiers give size class 2; the xlarge test below gets 4.
        assertEquals(2, preferences.getInt("devicesize_flag"));
        assertEquals("en", D_I_S_C_Constant_Data.locale_lang);
    }

    @Test
    public void skipOpensMainWithNoUserAndAStoredEmailOpensMainAsThatUser() throws Exception {
        preferences.putBoolean("skip", true);
        Intent skipped = AppRun.launch();
        assertEquals(MainActivity.class.getName(), skipped.getComponent().getClassName());
        assertEquals("", skipped.getStringExtra("userid"));

        // A stored emailId, added on top of the skip flag, is passed on as the userid.
        preferences.putString("emailId", "ann@example,com");
        Intent signedIn = AppRun.launch();
        assertEquals(MainActivity.class.getName(), signedIn.getComponent().getClassName());
        assertEquals("ann@example,com", signedIn.getStringExtra("userid"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void anExtraLargeScreenIsStoredAsSizeClassFour() throws Exception {
        AppRun.launch();
        assertEquals(4, preferences.getInt("devicesize_flag"));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheSplashOpensNothing() throws Exception {
        Activity splash = Robolectric.buildActivity(D_I_S_C_SplashScreen.class).setup().get();
        // Waits past the splash timer; started in landscape, the splash never asks for a next
        // screen.
        Thread.sleep(3500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashBeforeItsTimerOpensNothing() throws Exception {
        ActivityController<D_I_S_C_SplashScreen> splash = Robolectric.buildActivity(D_I_S_C_SplashScreen.class).setup();
        // Back plus teardown before the timer fires means no next screen is ever asked for.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(3500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void md5IsLowercaseHexAndEmptyWhenHashingFails() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", D_I_S_C_Constant_Data.md5("abc"));
        // A null input gives "" rather than an exception.
        assertEquals("", D_I_S_C_Constant_Data.md5(null));
    }
}

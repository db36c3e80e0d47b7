/*
 * Checks, under Robolectric, what the main screen does once sign-in is skipped: the share menu,
 * the info screen's entries, the banner and interstitial ads, and a preference row that holds a
 * banner. Each test drives a control, then reads what the activity started through its shadow,
 * where getNextStartedActivity removes each intent it returns, so every intent is read once. Work
 * that a click or an ad load posts to the main looper runs only when a test idles it, so the order
 * of clicks, idles and reads decides what each assert sees.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** What a chooser intent sends. */
    static Intent chosen(Intent chooser) {
        // Fails the test unless the intent is a chooser, then returns the intent wrapped in its
        // EXTRA_INTENT, the one a target would be picked for.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theShareMenuSendsEveryLabelAndValueOfTheShownScreen() throws Exception {
        // The SIM setup comes before the activity starts, so the shown screen holds the IMEI and
        // SIM number asserted below.
        DeviceInfoTest.withSim();
        MainActivity main = DeviceInfoTest.skipSignIn();

        shadowOf(main).clickMenuItem(R.id.action_share);

        Intent send = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(" Device Info ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Android ID : " + AppRun.ANDROID_ID + "\n\n"));
        assertTrue(text.contains("\n\nIMEI : " + DeviceInfoTest.IMEI + "\n\n"));
        assertTrue(text.endsWith("SIM card number : +15551234567\n\n"));
        // Each label and value ends in a blank line, so splitting on it gives one piece per entry;
        // String.split drops the empty piece after the last separator, so 25 pieces means 25
        // entries.
        assertEquals(25, text.split("\n\n").length);
    }

    @Test
    public void eachInfoEntryHandsOffToItsApp() throws Exception {
        MainActivity main = DeviceInfoTest.skipSignIn();
        MyDevicesTest.tap(main, MyDevicesTest.item(main, R.id.nav_info));
        PreferenceFragmentCompat info = (PreferenceFragmentCompat) main.getSupportFragmentManager().findFragmentById(R.id.container);

        info.findPreference("MoreApps").performClick();
        assertEquals("http://play.google.com/store/search?q=pub:Sample+Studio", shadowOf(main).getNextStartedActivity().getDataString());

        info.findPreference("RateThisapp").performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.evvanix.imei.deviceid", rate.getDataString());

        info.findPreference("contactus").performClick();
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@samplestudio.example", mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        info.findPreference("shareapps").performClick();
        // Sharing the app opens a dialog instead of starting an activity; the latest dialog is the
        // one this click just showed, with the store link prefilled in its edit box.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) dialog.findViewById(R.id.edtName);
        assertTrue(text.getText().toString().contains("https://play.google.com/store/apps/details?id=com.evvanix.imei.deviceid"));
        text.setText("Look at this app");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button posted, so the chooser has been started before it is
        // read, and it must carry the edited text, not the prefilled link.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Look at this app", chosen(shadowOf(main).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        // The dialog is opened again to cancel it: the negative button must close it and start
        // nothing, so the started-intent queue, emptied by the read above, stays empty.
        info.findPreference("shareapps").performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theBannerShowsOnceLoadedAndTheInterstitialOnDrawerTapsTwoAndFive() throws Exception {
        MainActivity main = DeviceInfoTest.skipSignIn();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

        boolean[] shownOnTap = new boolean[5];
        for (int tap = 0; tap < shownOnTap.length; tap++) {
            MyDevicesTest.select(main, MyDevicesTest.item(main, R.id.nav_device_info));
            // A shown interstitial is closed at once and reloads, so it is not loaded until the reload is run.
            shownOnTap[tap] = !D_I_S_C_Constant_Data.mInterstitialAd.isLoaded();
            // Idling runs any pending reload before the next tap; without it isLoaded stays false
            // after the first show, and every later tap would read as shown.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[false, true, false, false, true]", Arrays.toString(shownOnTap));
    }

    @Test
    public void customAdmobPreferenceLoadsABannerIntoItsLayoutsAdView() throws Exception {
        MainActivity main = DeviceInfoTest.skipSignIn();
        CustomAdmobPreference preference = new CustomAdmobPreference(main);
        // The layout must hold a view with id adView, or findViewById gives null and the listener
        // call below throws.
        preference.setLayoutResource(R.layout.activity_forget_password_);
        AdView adView = (AdView) preference.getView(null, new FrameLayout(main)).findViewById(R.id.adView);
        final boolean[] loaded = {false};
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }
        });

        // AdView.loadAd posts its onAdLoaded call to the main looper, so a load requested while
        // getView built the row still reaches the listener set afterwards, once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
    }
}

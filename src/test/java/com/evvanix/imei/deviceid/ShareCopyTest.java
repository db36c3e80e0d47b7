/*
 * Checks, under Robolectric, the copy-and-share screen opened from a row of the main screen: copy
 * puts "label: value" on the clipboard and shows a toast, share sends the value through a chooser
 * with the label as subject, and both close the screen. A value left out of the starting intent is
 * shown and sent as one space.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareCopyTest {

    private static D_I_S_C_Share_Copy openFromImeiRow() throws Exception {
        DeviceInfoTest.withSim();
        MainActivity main = DeviceInfoTest.skipSignIn();
        // A tap on the IMEI row starts the copy-and-share screen; AppRun.follow builds that
        // activity from the started intent.
        main.findViewById(R.id.ll_imei).performClick();
        return AppRun.follow(main);
    }

    /** The text that a chooser started by the activity would send. */
    private static Intent sent(D_I_S_C_Share_Copy screen) {
        // Goes through MainScreenTest.chosen, so it fails unless the screen started a chooser.
        return MainScreenTest.chosen(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void copyPutsLabelAndValueOnTheClipboardAndCloses() throws Exception {
        D_I_S_C_Share_Copy screen = openFromImeiRow();

        screen.findViewById(R.id.btn_Copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IMEI: " + DeviceInfoTest.IMEI, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied IMEI: " + DeviceInfoTest.IMEI + " to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheValueThroughAChooserAndCloses() throws Exception {
        D_I_S_C_Share_Copy screen = openFromImeiRow();

        screen.findViewById(R.id.btn_Share).performClick();

        Intent send = sent(screen);
        assertEquals(DeviceInfoTest.IMEI, send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the label with a space on each side.
        assertEquals(" IMEI ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingValueShowsAndSendsASpace() {
        // Only str_lbl is set; with no str_data the extra reads as null, which the screen turns
        // into a single space.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), D_I_S_C_Share_Copy.class).putExtra("str_lbl", "IMSI");
        // setup drives the activity through create, start and resume, so its views hold the shown
        // text.
        D_I_S_C_Share_Copy screen = Robolectric.buildActivity(D_I_S_C_Share_Copy.class, intent).setup().get();

        assertEquals(" ", ((TextView) screen.findViewById(R.id.txt_androiddata)).getText().toString());
        screen.findViewById(R.id.btn_Share).performClick();
        assertEquals(" ", sent(screen).getStringExtra(Intent.EXTRA_TEXT));
    }
}

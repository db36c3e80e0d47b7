/*
 * Runs the whole launch under Robolectric with a faked SIM and network and a stored skip flag, so
 * the splash goes straight to MainActivity and its device screen. The tests then check the shown
 * rows, the share lists, a row tap, and the screen without phone permission. Readings the shadow
 * does not fake, such as MAC and IP values, are not asserted.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evvanix.imei.deviceid.Fragments.D_I_S_C_DeviceInfo;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Used both in setup and in the assertions, so the IMEI row and its share-list entry are
     * compared with the same value.
     */
    static final String IMEI = "490154203237518";

    /** Gives the Robolectric device a SIM and a network, as a phone has. */
    static ShadowTelephonyManager withSim() {
        // Changes the application's TelephonyManager shadow. The values must be set before launch,
        // because the fragment reads them only once, when its view is created.
        ShadowTelephonyManager telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        telephony.setDeviceId(IMEI);
        telephony.setSubscriberId("310150123456789");
        telephony.setSimSerialNumber("8901260123456789012");
        telephony.setLine1Number("+15551234567");
        telephony.setSimCountryIso("us");
        telephony.setSimOperator("310150");
        // The "." stays as it is on screen; only the stored record goes through EncodeString.
        telephony.setSimOperatorName("Op.Net");
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setNetworkCountryIso("ca");
        telephony.setNetworkOperator("302720");
        telephony.setNetworkOperatorName("Roam.Net");
        // Shown as "LTE" through the fragment's name table, as asserted below.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony.setVoiceMailNumber("+15550000");
        telephony.setVoiceMailAlphaTag("Voice mail");
        return telephony;
    }

    static MainActivity skipSignIn() throws Exception {
        // Stored before launch, because the splash picks the next screen from these preferences
        // when its timer fires.
        new Device_SharedPreference(RuntimeEnvironment.getApplication()).putBoolean("skip", true);
        return AppRun.start(AppRun.launch());
    }

    static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThisDevicesReadingsInTheirRowsAndShareLists() throws Exception {
        withSim();
        MainActivity main = skipSignIn();

        assertEquals(IMEI, shown(main, R.id.txt_imei));
        assertEquals("310150123456789", shown(main, R.id.txt_imsi));
        assertEquals("8901260123456789012", shown(main, R.id.txt_sim_serial));
        assertEquals("+15551234567", shown(main, R.id.txt_SIM_card_number));
        assertEquals("us", shown(main, R.id.txt_SIM_card_country_ISO));
        assertEquals("310150", shown(main, R.id.txt_SIM_card_operator_code));
        assertEquals("Op.Net", shown(main, R.id.txt_SIM_card_operator_name));
        // SIM_STATE_READY is shown by its name, not its number.
        assertEquals("READY", shown(main, R.id.txt_SIM_card_state));
        assertEquals("ca", shown(main, R.id.txt_Network_country_ISO));
        assertEquals("302720", shown(main, R.id.txt_Network_operator_code));
        assertEquals("Roam.Net", shown(main, R.id.txt_Network_operator_name));
        assertEquals("LTE", shown(main, R.id.txt_Network_type));
        assertEquals("GSM", shown(main, R.id.txt_Phone_type));
        assertEquals("+15550000", shown(main, R.id.txt_Voice_mail_number));
        assertEquals("Voice mail", shown(main, R.id.txt_Voice_mail_text_ID));
        assertEquals(AppRun.ANDROID_ID, shown(main, R.id.txt_android_id));
        assertEquals(android.os.Build.VERSION.RELEASE, shown(main, R.id.txt_androidOS));
        // The locale is "en" here, so the heading is the joined form.
        assertEquals("Device & SIM Card", shown(main, R.id.txtheadingname));

        // One entry per row: 25 labels and 25 values.
        assertEquals(25, D_I_S_C_DeviceInfo.device_Lable.size());
        assertEquals(25, D_I_S_C_DeviceInfo.device_data.size());
        // Indexes 0, 5 and 24 pair each label with its value in ROWS order: Android ID first, IMEI
        // sixth, SIM card number last.
        assertEquals(Arrays.asList("Android ID", AppRun.ANDROID_ID), Arrays.asList(D_I_S_C_DeviceInfo.device_Lable.get(0), D_I_S_C_DeviceInfo.device_data.get(0)));
        assertEquals(Arrays.asList("IMEI", IMEI), Arrays.asList(D_I_S_C_DeviceInfo.device_Lable.get(5), D_I_S_C_DeviceInfo.device_data.get(5)));
        assertEquals(Arrays.asList("SIM card number", "+15551234567"), Arrays.asList(D_I_S_C_DeviceInfo.device_Lable.get(24), D_I_S_C_DeviceInfo.device_data.get(24)));
    }

    @Test
    public void aRowTapOpensShareCopyWithThatRowsLabelAndValue() throws Exception {
        withSim();
        MainActivity main = skipSignIn();

        // Robolectric records the intent that the row's listener starts, so it can be read back
        // below.
        main.findViewById(R.id.ll_Network_type).performClick();

        Intent shareCopy = shadowOf(main).getNextStartedActivity();
        assertEquals(D_I_S_C_Share_Copy.class.getName(), shareCopy.getComponent().getClassName());
        assertEquals("Network type", shareCopy.getStringExtra("str_lbl"));
        assertEquals("LTE", shareCopy.getStringExtra("str_data"));
    }

    @Test
    public void withNoSimAndNoPhonePermissionTheScreenStillBuilds() throws Exception {
        ShadowTelephonyManager telephony = withSim();
        // Without this permission the IMEI and IMSI readings fail, and read makes both rows empty.
        telephony.setReadPhoneStatePermission(false);
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MainActivity main = skipSignIn();

        assertEquals("", shown(main, R.id.txt_imei));
        assertEquals("", shown(main, R.id.txt_imsi));
        // getSimState still answers without the permission, and its value is shown by name.
        assertEquals("ABSENT", shown(main, R.id.txt_SIM_card_state));
        assertEquals(AppRun.ANDROID_ID, shown(main, R.id.txt_android_id));
        // Empty readings still take their places, so the share lists keep all 25 entries.
        assertEquals(25, D_I_S_C_DeviceInfo.device_data.size());
    }
}

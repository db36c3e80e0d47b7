/*
 * Checks, under Robolectric, the records kept per signed-in user: sign-in stores this device's
 * record under a key made from the email, the drawer's device submenu lists the records, a tapped
 * one is shown, the next start lists them from the cache, and logout clears user and list. Reads
 * go through the process-wide in-memory database, whose listeners are called on the main looper,
 * so each read and each drawer tap is followed by an idle.
 */
package com.evvanix.imei.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.DeviceInfo;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    private final Device_SharedPreference preferences = new Device_SharedPreference(RuntimeEnvironment.getApplication());

    static MenuItem item(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    /** Taps a drawer entry; what the tap posts has not run yet. */
    static void select(MainActivity main, MenuItem item) {
        ((MenuBuilder) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()).performItemAction(item, 0);
    }

    /** Taps a drawer entry, and runs what the tap posted. */
    static void tap(MainActivity main, MenuItem item) {
        select(main, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's "My devices" entry, or null. */
    private static MenuItem device(MainActivity main, String name) {
        // Item 1 of the top-level menu must carry the device submenu; getSubMenu gives null
        // otherwise and the loop throws. The first entry whose title equals the name wins.
        SubMenu devices = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(1).getSubMenu();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.getItem(i).getTitle().toString().equals(name)) {
                return devices.getItem(i);
            }
        }
        return null;
    }

    /** What the database hands a listener on the user's records. */
    private static DataSnapshot snapshotFor(String userid) {
        final List<DataSnapshot> snapshots = new ArrayList<>();
        // Adding a listener posts one onDataChange with the value at the path, so the list stays
        // empty until the idle below runs it.
        FirebaseDatabase.getInstance().getReference("deviceInfoDB").child(userid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshots.add(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return snapshots.get(0);
    }

    private static List<DeviceInfo> storedFor(String userid) {
        List<DeviceInfo> records = new ArrayList<>();
        // Children come in key order, and each is decoded from its JSON by Gson into the record's
        // public fields.
        for (DataSnapshot child : snapshotFor(userid).getChildren()) {
            records.add(child.getValue(DeviceInfo.class));
        }
        return records;
    }

    @Test
    public void aSignedInDeviceIsStoredListedInTheDrawerAndShownDecoded() throws Exception {
        DeviceInfoTest.withSim();
        MainActivity main = LoginTest.signIn("ann.lee@example.com");

        // The database key is the email with every '.' turned into ',', since validPath refuses a
        // key holding '.'; for example a.b becomes a,b.
        List<DeviceInfo> stored = storedFor("ann,lee@example,com");
        assertEquals(1, stored.size());
        assertEquals("ann,lee@example,com", stored.get(0).userId);
        assertEquals(DeviceInfoTest.IMEI, stored.get(0).device_IMEI);
        // The operator name is stored with ',' and the screen below shows it with '.', so Op,Net
        // in the record reads Op.Net on screen.
        assertEquals("Op,Net", stored.get(0).device_OperatorName);
        assertTrue(preferences.getBoolean(D_I_S_C_Constant_Data.PREF_READ_DEVICE_ID));

        // The drawer entry's title is the device name shown on the main screen; tapping it opens
        // that record.
        MenuItem entry = device(main, DeviceInfoTest.shown(main, R.id.txt_device_name));
        assertNotNull(entry);
        tap(main, entry);

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("D_I_S_C_DeviceInfo_Firebase", shown.getClass().getSimpleName());
        View screen = shown.getView();
        assertEquals("Op.Net", ((TextView) screen.findViewById(R.id.txt_SIM_card_operator_name)).getText().toString());
        assertEquals("Roam.Net", ((TextView) screen.findViewById(R.id.txt_Network_operator_name)).getText().toString());
        assertEquals(DeviceInfoTest.IMEI, ((TextView) screen.findViewById(R.id.txt_imei)).getText().toString());
        // The analytics logEvent writes the event name and its parameter bundle under this log
        // tag, so the screen's class name turns up in the message.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("D_I_S_C_DeviceInfo_Firebase")));

        // A row tap hands its label and value to the next screen as the str_lbl and str_data
        // extras.
        screen.findViewById(R.id.ll_SIM_card_operator_name).performClick();
        Intent shareCopy = shadowOf(main).getNextStartedActivity();
        assertEquals("SIM card operator name", shareCopy.getStringExtra("str_lbl"));
        assertEquals("Op.Net", shareCopy.getStringExtra("str_data"));
    }

    @Test
    public void theNextStartListsTheDevicesFromTheCache() throws Exception {
        MainActivity first = LoginTest.signIn("bo.ray@example.com");
        String name = DeviceInfoTest.shown(first, R.id.txt_device_name);
        assertNotNull(device(first, name));

        // A second launch in the same process: it gets the user key in its userid extra and must
        // list the same device.
        MainActivity next = AppRun.start(AppRun.launch());

        assertEquals("bo,ray@example,com", next.getIntent().getStringExtra("userid"));
        assertNotNull(device(next, name));
    }

    @Test
    public void logOutForgetsTheUserAndItsListAndLogInOpensTheLoginScreen() throws Exception {
        DeviceInfo tablet = new DeviceInfo();
        tablet.device_Name = "Tablet";
        // A record under the key TABLET is written before sign-in, so the drawer shows a device
        // besides the one sign-in adds.
        FirebaseDatabase.getInstance().getReference("deviceInfoDB").child("cy,fox@example,com").child("TABLET").setValue(tablet);
        MainActivity main = LoginTest.signIn("cy.fox@example.com");
        preferences.putBoolean("isfromFb", true);
        MenuItem loginOut = item(main, R.id.nav_login_out);
        assertNotNull(device(main, "Tablet"));
        assertTrue(item(main, R.id.nav_my_device).isVisible());
        assertEquals("Log out", loginOut.getTitle().toString());

        // The same item logs out while titled Log out and, further down, opens the login screen
        // once titled Log in.
        tap(main, loginOut);

        assertEquals("", preferences.getString("emailId"));
        assertFalse(preferences.getBoolean(D_I_S_C_Constant_Data.PREF_READ_DEVICE_ID));
        assertFalse(item(main, R.id.nav_my_device).isVisible());
        assertEquals("Log in", loginOut.getTitle().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The next user has no records: the cached list is theirs, empty.
        main.onDataChange(snapshotFor("dee,kay@example,com"));
        // The cache holds the list as a JSON array, so no records leaves "[]".
        assertEquals("[]", preferences.getString(D_I_S_C_Constant_Data.DeviceInfo));

        tap(main, loginOut);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

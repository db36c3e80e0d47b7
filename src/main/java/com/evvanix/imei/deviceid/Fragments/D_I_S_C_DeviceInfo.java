/*
 * Reads 25 device, network and SIM values into local strings, writes them into the layout's value
 * rows in one table-driven loop, and rebuilds the two static share lists from what those rows then
 * show. Each reading goes through read, so a missing service, a denied permission or a null result
 * leaves that one row empty instead of stopping the view. name turns telephony codes into names,
 * and macAddress and ipAddress walk the network interfaces. When the launching intent carries a
 * non-empty userid, the same values are passed through EncodeString and written as one record
 * under that user and the stored MD5 key.
 */
package com.evvanix.imei.deviceid.Fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvanix.imei.deviceid.D_I_S_C_Share_Copy;
import com.evvanix.imei.deviceid.R;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.DeviceInfo;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Shows this device's identifiers in the 25 rows of d_i_s_c_main, fills the shared label and value
 * lists that MainActivity's share menu sends, and opens D_I_S_C_Share_Copy when a row is tapped.
 * For a signed-in user it also stores this device's record under deviceInfoDB/userid, where the
 * drawer's device list reads it.
 */
public class D_I_S_C_DeviceInfo extends Fragment {

    // Index i of device_Lable labels index i of device_data; both are replaced on every view
    // creation, here or by D_I_S_C_DeviceInfo_Firebase.
    public static ArrayList<String> device_Lable = new ArrayList<String>();
    public static ArrayList<String> device_data = new ArrayList<String>();

    // The rows in the order of the share lists, the same order as D_I_S_C_DeviceInfo_Firebase.
    private static final int[] ROWS = {R.id.ll_android_id, R.id.ll_androidOS, R.id.ll_blue_mac_add, R.id.ll_device_name, R.id.ll_ethernet_mac_add, R.id.ll_imei, R.id.ll_imsi, R.id.ll_ipv4, R.id.ll_ipv6, R.id.ll_local_ip, R.id.ll_sim_serial, R.id.ll_UUID, R.id.ll_wifi_mac_add, R.id.ll_Network_country_ISO, R.id.ll_Network_operator_code, R.id.ll_Network_operator_name, R.id.ll_Network_type, R.id.ll_Phone_type, R.id.ll_SIM_card_country_ISO, R.id.ll_SIM_card_operator_code, R.id.ll_SIM_card_operator_name, R.id.ll_SIM_card_state, R.id.ll_Voice_mail_number, R.id.ll_Voice_mail_text_ID, R.id.ll_SIM_card_number};
    /**
     * LABELS and VALUES are indexed like ROWS, and the loop reads all three, plus the local values
     * array, at the same index i. All four must keep the same length and order, or a row shows
     * another row's value or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] LABELS = {R.id.lbl_android_id, R.id.lbl_androidOS, R.id.lbl_blue_mac_add, R.id.lbl_device_name, R.id.lbl_ethernet_mac_add, R.id.lbl_imei, R.id.lbl_imsi, R.id.lbl_ipv4, R.id.lbl_ipv6, R.id.lbl_local_ip, R.id.lbl_sim_serial, R.id.lbl_UUID, R.id.lbl_wifi_mac_add, R.id.lbl_Network_country_ISO, R.id.lbl_Network_operator_code, R.id.lbl_Network_operator_name, R.id.lbl_Network_type, R.id.lbl_Phone_type, R.id.lbl_SIM_card_country_ISO, R.id.lbl_SIM_card_operator_code, R.id.lbl_SIM_card_operator_name, R.id.lbl_SIM_card_state, R.id.lbl_Voice_mail_number, R.id.lbl_Voice_mail_text_ID, R.id.lbl_SIM_card_number};
    private static final int[] VALUES = {R.id.txt_android_id, R.id.txt_androidOS, R.id.txt_blue_mac_add, R.id.txt_device_name, R.id.txt_ethernet_mac_add, R.id.txt_imei, R.id.txt_imsi, R.id.txt_ipv4, R.id.txt_ipv6, R.id.txt_local_ip, R.id.txt_sim_serial, R.id.txt_UUID, R.id.txt_wifi_mac_add, R.id.txt_Network_country_ISO, R.id.txt_Network_operator_code, R.id.txt_Network_operator_name, R.id.txt_Network_type, R.id.txt_Phone_type, R.id.txt_SIM_card_country_ISO, R.id.txt_SIM_card_operator_code, R.id.txt_SIM_card_operator_name, R.id.txt_SIM_card_state, R.id.txt_Voice_mail_number, R.id.txt_Voice_mail_text_ID, R.id.txt_SIM_card_number};

    // Names of TelephonyManager's SIM_STATE_, PHONE_TYPE_ and NETWORK_TYPE_ values, by value.
    private static final String[] SIM_STATES = {"UNKNOWN", "ABSENT", "PIN_REQUIRED", "PUK_REQUIRED", "NETWORK_LOCKED", "READY", "NOT_READY", "PERM_DISABLED", "CARD_IO_ERROR", "CARD_RESTRICTED"};
    private static final String[] PHONE_TYPES = {"NONE", "GSM", "CDMA", "SIP"};
    /**
     * An entry's position must equal the constant's value: getNetworkType() returning 13
     * (NETWORK_TYPE_LTE) picks "LTE", the fourteenth entry. A code past the end of a table is
     * shown as its number by name.
     */
    private static final String[] NETWORK_TYPES = {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA", "IWLAN", "LTE_CA", "NR"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.d_i_s_c_main, container, false);

        // Made here because the database write further down reads the stored device ID MD5 through
        // this object.
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(getActivity());

        TextView txtheadingname = (TextView) rootView.findViewById(R.id.txtheadingname);
        // With locale "en" the heading joins two strings, which the tests see as "Device & SIM
        // Card"; any other locale shows the app name.
        if (D_I_S_C_Constant_Data.locale_lang.equalsIgnoreCase("en")) {
            txtheadingname.setText(getResources().getString(R.string.Device_) + " & " + getResources().getString(R.string.SIM_Card));
        } else {
            txtheadingname.setText(getResources().getString(R.string.app_name));
        }

        // An analytics failure is only logged, so the rest of the view still builds.
        try {
            Bundle bParams = new Bundle();
            bParams.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bParams);
        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }

        // A value the system refuses or doesn't have is left empty.
        final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final ContentResolver contentResolver = getActivity().getContentResolver();

        // Each lambda runs inside read, so its exception turns into "" for that value alone and
        // the later readings still run.
        String android_id = read(() -> Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID));
        String os = Build.VERSION.RELEASE;
        // Avoids naming the maker twice: with maker "maker" and model "maker X1" the name is the
        // capitalized model alone; with model "X1" it is the capitalized maker, a space and "X1".
        String device_name = Build.MODEL.startsWith(Build.MANUFACTURER) ? D_I_S_C_DeviceInfo_Firebase.capitalize(Build.MODEL)
                : D_I_S_C_DeviceInfo_Firebase.capitalize(Build.MANUFACTURER) + " " + Build.MODEL;
        // BluetoothAdapter.getDefaultAdapter() returns null on a device without Bluetooth, and the
        // resulting NullPointerException is caught by read.
        String blue_mac = read(() -> BluetoothAdapter.getDefaultAdapter().getAddress());
        // With no interface named eth0, getByName returns null, the call fails inside read, and
        // the row stays empty.
        String ethernet_mac = read(() -> macAddress(NetworkInterface.getByName("eth0")));
        String wifi_mac = read(() -> wifiManager.getConnectionInfo().getMacAddress());
        String local_ip = read(() -> Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
        String ipv4 = read(() -> ipAddress(Inet4Address.class));
        String ipv6 = read(() -> ipAddress(Inet6Address.class));
        // Method references are not invoked until read calls them, so without phone-state
        // permission the IMEI and IMSI rows come out empty, as the no-permission test checks.
        String imei = read(telephonyManager::getDeviceId);
        String imsi = read(telephonyManager::getSubscriberId);
        String sim_serial = read(telephonyManager::getSimSerialNumber);
        String sim_number = read(telephonyManager::getLine1Number);
        String sim_iso = read(telephonyManager::getSimCountryIso);
        String sim_code = read(telephonyManager::getSimOperator);
        String sim_name = read(telephonyManager::getSimOperatorName);
        // The int state is shown by name: SIM_STATE_READY (5) gives "READY", and SIM_STATE_ABSENT
        // (1) gives "ABSENT".
        String sim_state = read(() -> name(SIM_STATES, telephonyManager.getSimState()));
        String network_iso = read(telephonyManager::getNetworkCountryIso);
        String network_code = read(telephonyManager::getNetworkOperator);
        String network_name = read(telephonyManager::getNetworkOperatorName);
        String network_type = read(() -> name(NETWORK_TYPES, telephonyManager.getNetworkType()));
        String phone_type = read(() -> name(PHONE_TYPES, telephonyManager.getPhoneType()));
        String voice_mail_number = read(telephonyManager::getVoiceMailNumber);
        String voice_mail_text_id = read(telephonyManager::getVoiceMailAlphaTag);
        // The same for this device while its Android ID, IMEI and SIM serial stay the same.
        String uuid = new UUID(android_id.hashCode(), ((long) imei.hashCode() << 32) | (sim_serial.hashCode() & 0xffffffffL)).toString();

        // values[i] goes into VALUES[i] and into device_data at i, so this order must follow ROWS;
        // swapping two entries would show each value in the other's row.
        String[] values = {android_id, os, blue_mac, device_name, ethernet_mac, imei, imsi, ipv4, ipv6, local_ip, sim_serial, uuid, wifi_mac,
                network_iso, network_code, network_name, network_type, phone_type, sim_iso, sim_code, sim_name, sim_state, voice_mail_number, voice_mail_text_id, sim_number};

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaRegular.ttf");
        Typeface font_bold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaTur.ttf");
        txtheadingname.setTypeface(font_bold);

        // New lists are assigned rather than cleared, so a list fetched earlier keeps its old
        // contents.
        device_Lable = new ArrayList<String>();
        device_data = new ArrayList<String>();
        for (int i = 0; i < ROWS.length; i++) {
            final TextView lbl = (TextView) rootView.findViewById(LABELS[i]);
            final TextView txt = (TextView) rootView.findViewById(VALUES[i]);
            lbl.setTypeface(font_bold);
            txt.setTypeface(font);
            txt.setText(values[i]);
            // The lists take the text the rows actually show, so labels are the layout's own
            // strings; the tests see "Android ID" at index 0 and "IMEI" at index 5.
            device_Lable.add(lbl.getText().toString());
            device_data.add(txt.getText().toString());

            // The listener captures this iteration's lbl and txt and reads their text when tapped,
            // so it sends whatever the row shows at that moment.
            rootView.findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                    Bundle b = new Bundle();
                    b.putString("str_data", txt.getText().toString());
                    b.putString("str_lbl", lbl.getText().toString());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
        }

        // A signed-in user's record of this device, keyed by the MD5 of its Android ID.
        String userid = getActivity().getIntent().getStringExtra("userid");
        // A skipped sign-in passes "" as the userid, so nothing is written; TextUtils.isEmpty
        // treats null the same way.
        if (!TextUtils.isEmpty(userid)) {
            try {
                // Every field goes through EncodeString, so "Op.Net" is stored as "Op,Net". The
                // argument order follows DeviceInfo's parameters, not the values array.
                DeviceInfo deviceInfo = new DeviceInfo(userid, EncodeString(os), EncodeString(device_name), EncodeString(android_id),
                        EncodeString(phone_type), EncodeString(imei), EncodeString(imsi), EncodeString(sim_serial),
                        EncodeString(sim_state), EncodeString(sim_iso), EncodeString(sim_code), EncodeString(sim_name),
                        EncodeString(wifi_mac), EncodeString(blue_mac), EncodeString(ethernet_mac), EncodeString(uuid),
                        EncodeString(local_ip), EncodeString(ipv4), EncodeString(ipv6), EncodeString(network_iso),
                        EncodeString(network_code), EncodeString(network_name), EncodeString(network_type),
                        EncodeString(voice_mail_text_id), EncodeString(voice_mail_number), EncodeString(sim_number));
                // The path is myRef/userid/device-ID-MD5, and setValue replaces whatever is stored
                // there. Each view creation therefore overwrites this device's record, while other
                // devices of the same user keep their own children. Any exception thrown here is
                // only logged.
                D_I_S_C_Constant_Data.myRef.child(userid)
                        .child(D_I_S_C_Constant_Data.device_sharedPreference.getString(Device_SharedPreference.KEY_device_ID_MD5))
                        .setValue(deviceInfo);
            } catch (Exception e) {
                Log.e("FirebaseDat Issue", e.toString());
            }
        }

        return rootView;
    }

    /** The stored form of a value: "." becomes ",", which D_I_S_C_DeviceInfo_Firebase.DecodeString turns back. */
    public static String EncodeString(String string) {
        string = string.replace(".", ",");
        return string;
    }

    /** A reading that fails or gives null is empty, so it never stops the screen. */
    private static String read(Callable<String> reading) {
        // Callable, unlike a plain supplier, may throw checked exceptions, so throwing helpers
        // such as ipAddress can be passed in directly.
        try {
            String value = reading.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            Log.e("DeviceInfo reading", e.toString());
            return "";
        }
    }

    private static String name(String[] names, int value) {
        // Any value outside the table, whether negative or past the end, comes back as its decimal
        // text: name(PHONE_TYPES, 7) gives "7".
        return value >= 0 && value < names.length ? names[value] : String.valueOf(value);
    }

    private static String macAddress(NetworkInterface networkInterface) throws Exception {
        StringBuilder mac = new StringBuilder();
        for (byte b : networkInterface.getHardwareAddress()) {
            // Each byte becomes two uppercase hex digits, and ":" goes before every byte except
            // the first, so {0x0A, (byte) 0xFF} gives "0A:FF". Formatter treats a negative byte as
            // unsigned, so it prints as FF, not as a sign.
            mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        return mac.toString();
    }

    /** The first address of the given kind that is not a loopback address, without an IPv6 scope. */
    private static String ipAddress(Class<? extends InetAddress> kind) throws Exception {
        // Interfaces and their addresses are scanned in enumeration order, and the first match
        // across all of them wins.
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && kind.isInstance(address)) {
                    String host = address.getHostAddress();
                    // Cuts the IPv6 scope suffix: "fe80::1%wlan0" becomes "fe80::1".
                    return host.contains("%") ? host.substring(0, host.indexOf('%')) : host;
                }
            }
        }
        // Having no matching address gives "" here, with no exception thrown.
        return "";
    }
}

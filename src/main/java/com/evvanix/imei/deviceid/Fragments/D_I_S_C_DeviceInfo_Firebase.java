/*
 * Shows the stored details of one device, chosen by name, and lets the user pass any single value
 * on to a share-or-copy screen. onCreateView puts a new preference helper into a shared static
 * field, then reads two things from it: the selected device name and a JSON list of DeviceInfo
 * entries. It decodes the matching entry with DecodeString into deviceInfo and fills 25 value
 * views from it. It then rebuilds the static label and value lists on D_I_S_C_DeviceInfo, which
 * run in parallel, and wires each row to start D_I_S_C_Share_Copy with that row's value and
 * caption. onResume bumps a shared counter on D_I_S_C_Constant_Data whenever a connected network
 * is active.
 */
package com.evvanix.imei.deviceid.Fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvanix.imei.deviceid.D_I_S_C_Share_Copy;
import com.evvanix.imei.deviceid.R;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.DeviceInfo;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads no fragment arguments. Everything it shows comes from preferences and static fields, and
 * onCreateView reloads all of it, so rebuilding the view after the selection changes shows the
 * newly selected device.
 */
public class D_I_S_C_DeviceInfo_Firebase extends Fragment {

    private static final String LOG_TAG = "InterstitialSample";

    private BluetoothAdapter mBtAdapter;

    private TextView txt_ethernet_mac_add;

    private TelephonyManager telephonyManager;

    /**
     * Kept as a field so onResume can query the active network. It is assigned in onCreateView,
     * which the fragment lifecycle runs before onResume.
     */
    private ConnectivityManager connMgr_D_I_S_C;

    /**
     * Caption views. Their layout text is copied into the shared label list, and it is also sent
     * with a row tap as the "str_lbl" extra.
     */
    private TextView lbl_android_id, lbl_androidOS, lbl_blue_mac_add, lbl_device_name, lbl_ethernet_mac_add, lbl_imei, lbl_imsi, lbl_ipv4, lbl_ipv6, lbl_local_ip, lbl_sim_serial, lbl_UUID, lbl_wifi_mac_add, lbl_Network_country_ISO, lbl_Network_operator_code, lbl_Network_operator_name, lbl_Network_type, lbl_Phone_type, lbl_SIM_card_country_ISO, lbl_SIM_card_operator_code, lbl_SIM_card_operator_name, lbl_SIM_card_state, lbl_Voice_mail_number, lbl_SIM_card_number, lbl_Voice_mail_text_ID;

    /**
     * Value views filled from deviceInfo. Whatever text they hold once filling ends is copied into
     * the shared data list and sent with a row tap as "str_data".
     */
    private TextView txt_android_id, txt_androidOS, txt_blue_mac_add, txt_device_name, txt_imei, txt_imsi, txt_ipv4, txt_ipv6, txt_local_ip, txt_sim_serial, txt_UUID, txt_wifi_mac_add, txt_Network_country_ISO, txt_Network_operator_code, txt_Network_operator_name, txt_Network_type, txt_Phone_type, txt_SIM_card_country_ISO, txt_SIM_card_operator_code, txt_SIM_card_operator_name, txt_SIM_card_state, txt_Voice_mail_number, txt_SIM_card_number, txt_Voice_mail_text_ID;

    /**
     * Row containers. Each of the 25 gets its own click listener that forwards the matching value
     * view and caption view.
     */
    private LinearLayout ll_android_id, ll_androidOS, ll_blue_mac_add, ll_device_name, ll_ethernet_mac_add, ll_imei, ll_imsi, ll_ipv4, ll_ipv6, ll_local_ip, ll_sim_serial, ll_UUID, ll_wifi_mac_add, ll_Network_country_ISO, ll_Network_operator_code, ll_Network_operator_name, ll_Network_type, ll_Phone_type, ll_SIM_card_country_ISO, ll_SIM_card_operator_code, ll_SIM_card_operator_name, ll_SIM_card_state, ll_Voice_mail_number, ll_SIM_card_number, ll_Voice_mail_text_ID;

    private TextView txtheadingname;

    private ImageButton imgbtninfo;

    /**
     * The regular face goes on value views; the bold face goes on the heading and on every
     * caption.
     */
    private Typeface font, font_bold;

    /**
     * Entries parsed from the preference JSON. It stays null until a parse succeeds. Because it is
     * a field, it keeps its previous contents if a later parse fails on the same instance.
     */
    private ArrayList<DeviceInfo> deviceInfoArrayList;
    /**
     * The decoded entry for the selected name. It stays null when no stored entry matches, and the
     * text-filling block below handles that case.
     */
    private DeviceInfo deviceInfo;


    /**
     * Obtained in onCreateView and used once there to log the screen-view event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates. Loading data and building views happen in onCreateView, so they rerun
        // every time the view is recreated.
        super.onCreate(savedInstanceState);
    }

    /**
     * Does all the work in a fixed order. It loads and decodes the selected entry, sets the
     * heading, logs analytics, binds views, and captures the captions. Only then does it fill the
     * values and capture them, and finally it attaches the row listeners. The shared lists are
     * filled between binding and listener setup, so each list index matches one row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.d_i_s_c_main, container, false);

        // Replaces the shared static helper with one bound to this activity. Both reads below, and
        // any other code reading that static field, go through this new instance.
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(getActivity());
        // The name the user selected elsewhere. It is the key used to pick one entry from the
        // stored list below.
        String SelectedDeviceName = D_I_S_C_Constant_Data.device_sharedPreference.getString(D_I_S_C_Constant_Data.DeviceInfo_Selected);

        try {
            // A Gson instance that is local to this block, because it is used only for the single
            // parse below.
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type ArrayList<DeviceInfo>,
            // so Gson builds DeviceInfo objects instead of generic maps.
            Type type = new TypeToken<ArrayList<DeviceInfo>>() {
            }.getType();
            // The whole device list is stored as a single JSON string under the DeviceInfo key.
            String storedJsondata = D_I_S_C_Constant_Data.device_sharedPreference.getString(D_I_S_C_Constant_Data.DeviceInfo);
            // Parses only a non-empty string. When nothing is stored yet, the list keeps its prior
            // value and the loop below may not run at all.
            if (storedJsondata != null && storedJsondata.length() > 0) {
                deviceInfoArrayList = gson.fromJson(storedJsondata, type);
            }
        } catch (Exception e) {
            // Malformed JSON is logged and swallowed, so the screen still builds and shows layout
            // defaults instead of crashing.
            Log.e("AnalyticsView", e.toString());
        }

        // The null check is part of the loop condition, so a missing or unparsed list simply skips
        // the search.
        for (int i = 0; deviceInfoArrayList != null && i < deviceInfoArrayList.size(); i++) {
            // The name comparison ignores case, so a stored "Pixel" matches the selection "pixel".
            // If several entries match, each one overwrites deviceInfo and the last one wins.
            if (SelectedDeviceName.equalsIgnoreCase(deviceInfoArrayList.get(i).device_Name)) {
                // Builds a fresh DeviceInfo with every field passed through DecodeString; the
                // arguments are positional, so their order must follow the constructor. The name
                // comes from SelectedDeviceName rather than the entry, so the selection's spelling
                // is what gets displayed.
                deviceInfo = new DeviceInfo(DecodeString(deviceInfoArrayList.get(i).userId), DecodeString(deviceInfoArrayList.get(i).os),
                        DecodeString(SelectedDeviceName), DecodeString(deviceInfoArrayList.get(i).device_ID),
                        DecodeString(deviceInfoArrayList.get(i).phone_Type), DecodeString(deviceInfoArrayList.get(i).device_IMEI),
                        DecodeString(deviceInfoArrayList.get(i).device_IMSI), DecodeString(deviceInfoArrayList.get(i).device_SerialNum),
                        DecodeString(deviceInfoArrayList.get(i).device_SimState), DecodeString(deviceInfoArrayList.get(i).device_ISO),
                        DecodeString(deviceInfoArrayList.get(i).device_OperatorCode), DecodeString(deviceInfoArrayList.get(i).device_OperatorName),
                        DecodeString(deviceInfoArrayList.get(i).device_MACAddevice_Wifi), DecodeString(deviceInfoArrayList.get(i).device_MACAddevice_bluetooth),
                        DecodeString(deviceInfoArrayList.get(i).device_MACAddevice_ethernet), DecodeString(deviceInfoArrayList.get(i).device_UUID),
                        DecodeString(deviceInfoArrayList.get(i).device_IpADD), DecodeString(deviceInfoArrayList.get(i).device_IPV4),
                        DecodeString(deviceInfoArrayList.get(i).device_IPV6), DecodeString(deviceInfoArrayList.get(i).device_Network_ISO),
                        DecodeString(deviceInfoArrayList.get(i).device_Network_Code), DecodeString(deviceInfoArrayList.get(i).device_Network_Name),
                        DecodeString(deviceInfoArrayList.get(i).device_Network_Type), DecodeString(deviceInfoArrayList.get(i).device_Voice_Mail_Text_Id),
                        DecodeString(deviceInfoArrayList.get(i).device_Voice_Mail_Number),
                        DecodeString(deviceInfoArrayList.get(i).device_Sim_Number));
            }
        }

        // The heading is bound first because the language check below needs it, and the bold
        // typeface is applied later.
        txtheadingname = (TextView) rootView.findViewById(R.id.txtheadingname);
        // For English the heading joins two string resources with " & ". Every other language
        // shows the app name.
        if (D_I_S_C_Constant_Data.locale_lang.equalsIgnoreCase("en")) {
            txtheadingname.setText(getResources().getString(R.string.Device_) + " & " + getResources().getString(R.string.SIM_Card));
        } else {
            txtheadingname.setText(getResources().getString(R.string.app_name));
        }

        // Looked up here so that onResume can test connectivity later.
        connMgr_D_I_S_C = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        //------------------------------------------------------------------------------------------------------

        try {
            // Gives "D_I_S_C_DeviceInfo_Firebase" for this class. That name becomes the analytics
            // item name.
            String partname = this.getClass().getSimpleName(); // get current Fragment Name

            /// Firebase ANALYTICS
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // A SELECT_CONTENT event is logged with ITEM_NAME set to the fragment name, so each
            // creation of this view counts as one event.
            Bundle bParams = new Bundle();
            bParams.putString(FirebaseAnalytics.Param.ITEM_NAME, partname);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bParams);

        } catch (Exception e) {
            // An analytics failure is only logged, and view setup carries on.
            Log.e("AnalyticsView", e.toString());
        }


        telephonyManager = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);


        imgbtninfo = (ImageButton) rootView.findViewById(R.id.imgbtninfo);


        imgbtninfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        //-----------------------------share data code----------------------------------------------

        D_I_S_C_DeviceInfo.device_Lable = new ArrayList<String>();
        // Both static lists are replaced with new ones on every view creation, so rows from an
        // earlier view never pile up. The labels and the data are appended in the same 25-row
        // order below.
        D_I_S_C_DeviceInfo.device_data = new ArrayList<String>();

        // Each row container is bound here so that a click listener can be attached to it at the
        // end of this method.
        ll_android_id = (LinearLayout) rootView.findViewById(R.id.ll_android_id);
        ll_androidOS = (LinearLayout) rootView.findViewById(R.id.ll_androidOS);
        ll_blue_mac_add = (LinearLayout) rootView.findViewById(R.id.ll_blue_mac_add);
        ll_device_name = (LinearLayout) rootView.findViewById(R.id.ll_device_name);
        ll_ethernet_mac_add = (LinearLayout) rootView.findViewById(R.id.ll_ethernet_mac_add);
        ll_imei = (LinearLayout) rootView.findViewById(R.id.ll_imei);
        ll_imsi = (LinearLayout) rootView.findViewById(R.id.ll_imsi);
        ll_ipv4 = (LinearLayout) rootView.findViewById(R.id.ll_ipv4);
        ll_ipv6 = (LinearLayout) rootView.findViewById(R.id.ll_ipv6);
        ll_local_ip = (LinearLayout) rootView.findViewById(R.id.ll_local_ip);
        ll_sim_serial = (LinearLayout) rootView.findViewById(R.id.ll_sim_serial);
        ll_UUID = (LinearLayout) rootView.findViewById(R.id.ll_UUID);
        ll_wifi_mac_add = (LinearLayout) rootView.findViewById(R.id.ll_wifi_mac_add);
        ll_Network_country_ISO = (LinearLayout) rootView.findViewById(R.id.ll_Network_country_ISO);
        ll_Network_operator_code = (LinearLayout) rootView.findViewById(R.id.ll_Network_operator_code);
        ll_Network_operator_name = (LinearLayout) rootView.findViewById(R.id.ll_Network_operator_name);
        ll_Network_type = (LinearLayout) rootView.findViewById(R.id.ll_Network_type);
        ll_Phone_type = (LinearLayout) rootView.findViewById(R.id.ll_Phone_type);
        ll_SIM_card_country_ISO = (LinearLayout) rootView.findViewById(R.id.ll_SIM_card_country_ISO);
        ll_SIM_card_operator_code = (LinearLayout) rootView.findViewById(R.id.ll_SIM_card_operator_code);
        ll_SIM_card_operator_name = (LinearLayout) rootView.findViewById(R.id.ll_SIM_card_operator_name);
        ll_SIM_card_state = (LinearLayout) rootView.findViewById(R.id.ll_SIM_card_state);
        ll_SIM_card_number = (LinearLayout) rootView.findViewById(R.id.ll_SIM_card_number);
        ll_Voice_mail_number = (LinearLayout) rootView.findViewById(R.id.ll_Voice_mail_number);
        ll_Voice_mail_text_ID = (LinearLayout) rootView.findViewById(R.id.ll_Voice_mail_text_ID);

        //-------------------------------------Lable------------------------------------------------

        lbl_android_id = (TextView) rootView.findViewById(R.id.lbl_android_id);
        // Captions are bound before any text is captured, because the label list copies their text
        // straight from the layout.
        lbl_androidOS = (TextView) rootView.findViewById(R.id.lbl_androidOS);
        lbl_blue_mac_add = (TextView) rootView.findViewById(R.id.lbl_blue_mac_add);
        lbl_device_name = (TextView) rootView.findViewById(R.id.lbl_device_name);
        lbl_ethernet_mac_add = (TextView) rootView.findViewById(R.id.lbl_ethernet_mac_add);
        lbl_imei = (TextView) rootView.findViewById(R.id.lbl_imei);
        lbl_imsi = (TextView) rootView.findViewById(R.id.lbl_imsi);
        lbl_ipv4 = (TextView) rootView.findViewById(R.id.lbl_ipv4);
        lbl_ipv6 = (TextView) rootView.findViewById(R.id.lbl_ipv6);
        lbl_local_ip = (TextView) rootView.findViewById(R.id.lbl_local_ip);
        lbl_sim_serial = (TextView) rootView.findViewById(R.id.lbl_sim_serial);
        lbl_UUID = (TextView) rootView.findViewById(R.id.lbl_UUID);
        lbl_wifi_mac_add = (TextView) rootView.findViewById(R.id.lbl_wifi_mac_add);
        lbl_Network_country_ISO = (TextView) rootView.findViewById(R.id.lbl_Network_country_ISO);
        lbl_Network_operator_code = (TextView) rootView.findViewById(R.id.lbl_Network_operator_code);
        lbl_Network_operator_name = (TextView) rootView.findViewById(R.id.lbl_Network_operator_name);
        lbl_Network_type = (TextView) rootView.findViewById(R.id.lbl_Network_type);
        lbl_Phone_type = (TextView) rootView.findViewById(R.id.lbl_Phone_type);
        lbl_SIM_card_country_ISO = (TextView) rootView.findViewById(R.id.lbl_SIM_card_country_ISO);
        lbl_SIM_card_operator_code = (TextView) rootView.findViewById(R.id.lbl_SIM_card_operator_code);
        lbl_SIM_card_operator_name = (TextView) rootView.findViewById(R.id.lbl_SIM_card_operator_name);
        lbl_SIM_card_state = (TextView) rootView.findViewById(R.id.lbl_SIM_card_state);
        lbl_Voice_mail_number = (TextView) rootView.findViewById(R.id.lbl_Voice_mail_number);
        lbl_SIM_card_number = (TextView) rootView.findViewById(R.id.lbl_SIM_card_number);
        lbl_Voice_mail_text_ID = (TextView) rootView.findViewById(R.id.lbl_Voice_mail_text_ID);

//-----------------------------------------------------------------------------------------------

        txt_android_id = (TextView) rootView.findViewById(R.id.txt_android_id);
        // The value views are bound here and filled inside the try block below.
        txt_androidOS = (TextView) rootView.findViewById(R.id.txt_androidOS);
        txt_blue_mac_add = (TextView) rootView.findViewById(R.id.txt_blue_mac_add);
        txt_device_name = (TextView) rootView.findViewById(R.id.txt_device_name);
        txt_ethernet_mac_add = (TextView) rootView.findViewById(R.id.txt_ethernet_mac_add);
        txt_imei = (TextView) rootView.findViewById(R.id.txt_imei);
        txt_imsi = (TextView) rootView.findViewById(R.id.txt_imsi);
        txt_ipv4 = (TextView) rootView.findViewById(R.id.txt_ipv4);
        txt_ipv6 = (TextView) rootView.findViewById(R.id.txt_ipv6);
        txt_local_ip = (TextView) rootView.findViewById(R.id.txt_local_ip);
        txt_sim_serial = (TextView) rootView.findViewById(R.id.txt_sim_serial);
        txt_UUID = (TextView) rootView.findViewById(R.id.txt_UUID);
        txt_wifi_mac_add = (TextView) rootView.findViewById(R.id.txt_wifi_mac_add);
        txt_Network_country_ISO = (TextView) rootView.findViewById(R.id.txt_Network_country_ISO);
        txt_Network_operator_code = (TextView) rootView.findViewById(R.id.txt_Network_operator_code);
        txt_Network_operator_name = (TextView) rootView.findViewById(R.id.txt_Network_operator_name);
        txt_Network_type = (TextView) rootView.findViewById(R.id.txt_Network_type);
        txt_Phone_type = (TextView) rootView.findViewById(R.id.txt_Phone_type);
        txt_SIM_card_country_ISO = (TextView) rootView.findViewById(R.id.txt_SIM_card_country_ISO);
        txt_SIM_card_operator_code = (TextView) rootView.findViewById(R.id.txt_SIM_card_operator_code);
        txt_SIM_card_operator_name = (TextView) rootView.findViewById(R.id.txt_SIM_card_operator_name);
        txt_SIM_card_state = (TextView) rootView.findViewById(R.id.txt_SIM_card_state);
        txt_SIM_card_number = (TextView) rootView.findViewById(R.id.txt_SIM_card_number);
        txt_Voice_mail_number = (TextView) rootView.findViewById(R.id.txt_Voice_mail_number);
        txt_Voice_mail_text_ID = (TextView) rootView.findViewById(R.id.txt_Voice_mail_text_ID);


        // Both fonts are loaded from the app's assets each time the view is built. The two local
        // assigned here are shared by every view in this screen.
        font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaRegular.ttf"); //Text
        font_bold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaTur.ttf");

        // The heading uses bold, like the captions that follow.
        txtheadingname.setTypeface(font_bold);
        lbl_android_id.setTypeface(font_bold);
        // The label list starts here. Each caption is added in a fixed order, and device_data is
        // later built in exactly the same order, so index i in both lists refers to the same row.
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_android_id.getText().toString());
        lbl_androidOS.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_androidOS.getText().toString());
        lbl_blue_mac_add.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_blue_mac_add.getText().toString());
        lbl_device_name.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_device_name.getText().toString());
        lbl_ethernet_mac_add.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_ethernet_mac_add.getText().toString());
        lbl_imei.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_imei.getText().toString());
        lbl_imsi.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_imsi.getText().toString());
        lbl_ipv4.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_ipv4.getText().toString());
        lbl_ipv6.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_ipv6.getText().toString());
        lbl_local_ip.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_local_ip.getText().toString());
        lbl_sim_serial.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_sim_serial.getText().toString());
        lbl_UUID.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_UUID.getText().toString());
        lbl_wifi_mac_add.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_wifi_mac_add.getText().toString());
        lbl_Network_country_ISO.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Network_country_ISO.getText().toString());
        lbl_Network_operator_code.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Network_operator_code.getText().toString());
        lbl_Network_operator_name.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Network_operator_name.getText().toString());
        lbl_Network_type.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Network_type.getText().toString());
        lbl_Phone_type.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Phone_type.getText().toString());
        lbl_SIM_card_country_ISO.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_SIM_card_country_ISO.getText().toString());
        lbl_SIM_card_operator_code.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_SIM_card_operator_code.getText().toString());
        lbl_SIM_card_operator_name.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_SIM_card_operator_name.getText().toString());
        lbl_SIM_card_state.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_SIM_card_state.getText().toString());
        lbl_Voice_mail_number.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Voice_mail_number.getText().toString());
        lbl_Voice_mail_text_ID.setTypeface(font_bold);
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_Voice_mail_text_ID.getText().toString());
        lbl_SIM_card_number.setTypeface(font_bold);
        // SIM card number comes last here. It is also added last to device_data, which keeps both
        // lists at 25 entries.
        D_I_S_C_DeviceInfo.device_Lable.add(lbl_SIM_card_number.getText().toString());


        // Every setText reads deviceInfo. When no entry matched, deviceInfo is null, the first
        // assignment throws, and the catch below leaves all 25 value views showing their layout
        // text.
        try {
            //SIM

            txt_SIM_card_number.setText("" + deviceInfo.device_Sim_Number);  //contact number
            // Joining with "" turns each field into text. A null field shows as the word "null".
            txt_SIM_card_country_ISO.setText("" + deviceInfo.device_ISO);  //SIM country ISO code
            txt_SIM_card_operator_code.setText("" + deviceInfo.device_OperatorCode);  //SIM operator code
            txt_SIM_card_operator_name.setText("" + deviceInfo.device_OperatorName);  //SIM operator name
            // SIM state, voicemail number and voicemail text ID are shown exactly as stored, after
            // comma decoding.
            txt_SIM_card_state.setText("" + deviceInfo.device_SimState);
            txt_Voice_mail_number.setText("" + deviceInfo.device_Voice_Mail_Number);
            txt_Voice_mail_text_ID.setText("" + deviceInfo.device_Voice_Mail_Text_Id);

            // The network group mirrors the SIM group: type, country ISO, operator code and
            // operator name.
            txt_Network_type.setText("" + deviceInfo.device_Network_Type);  //Network  type
            txt_Network_country_ISO.setText("" + deviceInfo.device_Network_ISO);  //Network country ISO
            txt_Network_operator_code.setText("" + deviceInfo.device_Network_Code);  //Network operator code
            txt_Network_operator_name.setText("" + deviceInfo.device_Network_Name);  //Network operator name

            // From here on come phone type, addresses, OS, name, IMEI, IMSI, serial, Bluetooth,
            // Android ID and UUID, each copied from the matched entry.
            txt_Phone_type.setText("" + deviceInfo.phone_Type);  //Phone type
            txt_wifi_mac_add.setText("" + deviceInfo.device_MACAddevice_Wifi);
            txt_ethernet_mac_add.setText("" + deviceInfo.device_MACAddevice_ethernet);
            txt_ipv4.setText("" + deviceInfo.device_IPV4);
            txt_ipv6.setText("" + deviceInfo.device_IPV6);
            txt_local_ip.setText("" + deviceInfo.device_IpADD);
            txt_androidOS.setText("" + deviceInfo.os);
            txt_device_name.setText("" + deviceInfo.device_Name);
            txt_imei.setText("" + deviceInfo.device_IMEI);
            txt_imsi.setText("" + deviceInfo.device_IMSI);
            txt_sim_serial.setText("" + deviceInfo.device_SerialNum);
            txt_blue_mac_add.setText("" + deviceInfo.device_MACAddevice_bluetooth);
            txt_wifi_mac_add.setText("" + deviceInfo.device_MACAddevice_Wifi);
            txt_android_id.setText("" + deviceInfo.device_ID);
            txt_UUID.setText("" + deviceInfo.device_UUID);

        } catch (Exception e) {
            // Any failure while filling is logged under its own tag. Fields that were set before
            // the failure keep their new text.
            Log.e("FirebaseDat Issue", "" + e.toString());
        }

        // Capturing happens after the try block, so device_data records the text actually on
        // screen, whether that is the decoded values or the layout defaults.
        txt_android_id.setTypeface(font);

        // The first data entry lines up with the first label entry.
        D_I_S_C_DeviceInfo.device_data.add(txt_android_id.getText().toString());
        txt_androidOS.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_androidOS.getText().toString());
        txt_blue_mac_add.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_blue_mac_add.getText().toString());
        txt_device_name.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_device_name.getText().toString());
        txt_ethernet_mac_add.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_ethernet_mac_add.getText().toString());
        txt_imei.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_imei.getText().toString());
        txt_imsi.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_imsi.getText().toString());
        txt_ipv4.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_ipv4.getText().toString());
        txt_ipv6.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_ipv6.getText().toString());
        txt_local_ip.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_local_ip.getText().toString());
        txt_sim_serial.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_sim_serial.getText().toString());
        txt_UUID.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_UUID.getText().toString());
        txt_wifi_mac_add.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_wifi_mac_add.getText().toString());
        txt_Network_country_ISO.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Network_country_ISO.getText().toString());
        txt_Network_operator_code.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Network_operator_code.getText().toString());
        txt_Network_operator_name.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Network_operator_name.getText().toString());
        txt_Network_type.setTypeface(font);

        // Network type sits in the same slot here as its caption does in device_Lable.
        D_I_S_C_DeviceInfo.device_data.add(txt_Network_type.getText().toString());
        txt_Phone_type.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Phone_type.getText().toString());
        txt_SIM_card_country_ISO.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_SIM_card_country_ISO.getText().toString());
        txt_SIM_card_operator_code.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_SIM_card_operator_code.getText().toString());
        txt_SIM_card_operator_name.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_SIM_card_operator_name.getText().toString());
        txt_SIM_card_state.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_SIM_card_state.getText().toString());
        txt_Voice_mail_number.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Voice_mail_number.getText().toString());
        txt_Voice_mail_text_ID.setTypeface(font);

        D_I_S_C_DeviceInfo.device_data.add(txt_Voice_mail_text_ID.getText().toString());
        txt_SIM_card_number.setTypeface(font);

        // The last data entry. It matches the last label, SIM card number, so both lists end with
        // 25 items.
        D_I_S_C_DeviceInfo.device_data.add(txt_SIM_card_number.getText().toString());

        //----------------------------------------------------------------------------------------


        ll_SIM_card_number.setOnClickListener(new View.OnClickListener() {
            // Each row's listener reads its value and caption when the tap happens, not when the
            // view is created.
            @Override
            public void onClick(View v) {


                String str_data = txt_SIM_card_number.getText().toString();
                String str_lbl = lbl_SIM_card_number.getText().toString();

                // Makes sure the extra put below is a non-null string.
                if (str_data == null) {

                    str_data = "";

                }

                // The value and caption go to D_I_S_C_Share_Copy as the extras "str_data" and
                // "str_lbl". The receiving side must read those same keys.
                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // Same pattern for the OS row: tapping sends that row's value and caption to the share
        // screen.
        ll_androidOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_androidOS.getText().toString();
                String str_lbl = lbl_androidOS.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The Android ID row forwards the decoded device_ID text on a tap.
        ll_android_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_android_id.getText().toString();
                String str_lbl = lbl_android_id.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The Bluetooth MAC row forwards its value. Commas in the stored value were already turned
        // into periods when it was decoded.
        ll_blue_mac_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_blue_mac_add.getText().toString();
                String str_lbl = lbl_blue_mac_add.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_device_name.getText().toString();
                String str_lbl = lbl_device_name.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_ethernet_mac_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_ethernet_mac_add.getText().toString();
                String str_lbl = lbl_ethernet_mac_add.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The IMEI row sends its value together with the caption text from the layout.
        ll_imei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_imei.getText().toString();
                String str_lbl = lbl_imei.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_imsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_imsi.getText().toString();
                String str_lbl = lbl_imsi.getText().toString();

                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The IPv4 row. Like every row, it sends the text shown on screen, which may be "null" or
        // a layout default.
        ll_ipv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_ipv4.getText().toString();
                String str_lbl = lbl_ipv4.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_ipv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_ipv6.getText().toString();
                String str_lbl = lbl_ipv6.getText().toString();
                if (str_data == null) {

                    str_data = "";
                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_local_ip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_local_ip.getText().toString();
                String str_lbl = lbl_local_ip.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The network rows follow, each passing its own value and caption.
        ll_Network_country_ISO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Network_country_ISO.getText().toString();
                String str_lbl = lbl_Network_country_ISO.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_Network_operator_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Network_operator_code.getText().toString();
                String str_lbl = lbl_Network_operator_code.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_Network_operator_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Network_operator_name.getText().toString();
                String str_lbl = lbl_Network_operator_name.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_Network_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Network_type.getText().toString();
                String str_lbl = lbl_Network_type.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_Phone_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Phone_type.getText().toString();
                String str_lbl = lbl_Phone_type.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The SIM rows pass the SIM field shown in their own value view.
        ll_SIM_card_country_ISO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_SIM_card_country_ISO.getText().toString();
                String str_lbl = lbl_SIM_card_country_ISO.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_SIM_card_operator_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_SIM_card_operator_code.getText().toString();
                String str_lbl = lbl_SIM_card_operator_code.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_SIM_card_operator_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_SIM_card_operator_name.getText().toString();
                String str_lbl = lbl_SIM_card_operator_name.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_SIM_card_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_SIM_card_state.getText().toString();
                String str_lbl = lbl_SIM_card_state.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_sim_serial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_sim_serial.getText().toString();
                String str_lbl = lbl_sim_serial.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The UUID row forwards the decoded device_UUID.
        ll_UUID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_UUID.getText().toString();
                String str_lbl = lbl_UUID.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The voicemail rows forward the stored number and text ID.
        ll_Voice_mail_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Voice_mail_number.getText().toString();
                String str_lbl = lbl_Voice_mail_number.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        ll_Voice_mail_text_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_Voice_mail_text_ID.getText().toString();
                String str_lbl = lbl_Voice_mail_text_ID.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });

        // The Wi-Fi MAC row. It is the last of the 25 row listeners.
        ll_wifi_mac_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txt_wifi_mac_add.getText().toString();
                String str_lbl = lbl_wifi_mac_add.getText().toString();
                if (str_data == null) {

                    str_data = "";

                }

                Intent i = new Intent(getActivity(), D_I_S_C_Share_Copy.class);
                Bundle b = new Bundle();
                b.putString("str_data", str_data);
                b.putString("str_lbl", str_lbl);
                i.putExtras(b);
                startActivity(i);


            }
        });


        // Returns the inflated view, with all bindings, shared lists and listeners already in
        // place.
        return rootView;
    }


    /**
     * Runs after onCreateView on every resume, so connMgr_D_I_S_C is already set by then.
     */
    @Override
    public void onResume() {
        // Calls the superclass first, as the fragment lifecycle requires.
        super.onResume();

        // The counter changes only when there is an active network that is both available and
        // connected. With no active network, the first check stops the test before the other two
        // calls.
        if ((connMgr_D_I_S_C.getActiveNetworkInfo() != null)
                && connMgr_D_I_S_C.getActiveNetworkInfo().isAvailable()
                && connMgr_D_I_S_C.getActiveNetworkInfo().isConnected()) {

            // Logs the shared counter value before it is incremented.
            Log.e("Constant_Data.infocounter", "" + D_I_S_C_Constant_Data.infocounter);
            // Both branches add one, so each resume while connected raises the shared counter by
            // exactly one; for example, 1 becomes 2.
            if (D_I_S_C_Constant_Data.infocounter == 1) {

                // Moves the counter past 1 after the first connected resume.
                D_I_S_C_Constant_Data.infocounter++;


            } else {

                // Every other value also grows by one, for example 2 becomes 3.
                D_I_S_C_Constant_Data.infocounter++;


            }

        }
    }

    public static String DecodeString(String string) {
        // replace swaps all occurrences, not just the first one.
        string = string.replace(",", ".");
        return string;
    }

    /**
     * Returns the text with its first character in upper case. For example, "wifi" becomes "Wifi",
     * "WiFi" is returned as is, and null or "" gives "".
     */
    static String capitalize(String s) {
        // Returns an empty string for null or empty input, so charAt(0) below is never reached on
        // an empty string.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Text that already starts in upper case is returned unchanged.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            // Upper-cases only the first character and keeps the rest as it was. For example,
            // "iPhone" becomes "IPhone".
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Adds nothing to the default detach behaviour. The static lists and the counter stay as they
     * are after this fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

}

/*
 * Holds app-wide static values shared across screens: preference keys, ad and analytics
 * placeholders, database references, counters, screen size and locale. Two helpers compute values:
 * one decides whether a counter has reached an ad threshold, the other hex-encodes an MD5 digest.
 */
package com.evvanix.imei.deviceid.data;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.security.MessageDigest;

public class D_I_S_C_Constant_Data {

    public static final String PREF_READ_DEVICE_ID = "READ_DEVICE_ID";
    public static final String PREF_READ_DEVICE_DATA = "READ_DEVICE_DATA";


    //Initialise google analytics value
    public static String Google_Analytic_ID = "UA-XXXXXXXX-X";

    public static Device_SharedPreference device_sharedPreference;

    public static int screenwidth, screenheight;

    public static String locale_lang;

    /**
     * True only when count is exactly 2, 5, 10, 20, 30, 40 or 50; for example 3 gives false and 10
     * gives true. The context argument is not read.
     */
    public static boolean interstitialAd_for_all_screen(Context activity_context, int count) {
        if (count == 2) {
            return true;
        } else if (count == 5) {
            return true;
        } else if (count == 10) {
            return true;
        } else if (count == 20) {
            return true;
        } else if (count == 30) {
            return true;
        } else if (count == 40) {
            return true;
        } else if (count == 50) {
            return true;
        } else {
            return false;
        }
    }

    public static String Admob_INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String DeviceList = "device_List";
    public static String DeviceInfo = "device_Info";
    public static String DeviceInfo_Selected = "device_Info_selected";


    public static FirebaseDatabase firebaseDatabase;
    public static DatabaseReference myRef;

    public enum TrackerName {

        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,

    }

    public static InterstitialAd mInterstitialAd;

    public static int infocounter = 0;

    public static int interstitialAd_all_scren_counter;

    public static String aApp_link = "https://link.example/app";

    public static final String oneAudienceKey = "YOUR_ONEAUDIENCE_KEY";

    /**
     * Each byte is masked with 0xFF so a negative byte such as -1 becomes "ff" rather than a
     * sign-extended value. Short results are left-padded, so 0x0A becomes "0a". A 16-byte digest
     * therefore yields 32 lowercase hex characters. The string is encoded with the platform
     * default charset. Any exception is logged and an empty string is returned.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (Exception e) {
            Log.e("md5 Exception: ", e.toString());
        }
        return "";
    }

    public static String projectpath;
}

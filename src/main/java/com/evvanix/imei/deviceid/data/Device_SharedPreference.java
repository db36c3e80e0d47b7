package com.evvanix.imei.deviceid.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Thin wrapper over a single private SharedPreferences file. Every instance reads and writes that
 * same file.
 */
public class Device_SharedPreference {


    public static final String KEY_devicesize_flag = "devicesize_flag";

    public static final String KEY_device_ID_MD5 = "device_ID_MD5";
    public static final String KEY_IS_LOGIN = "isLogin";


    /**
     * Changing this name points to a new, empty file, leaving previously stored values
     * unreachable.
     */
    private static final String PREFERENCE_NAME = "VIPBlink_VMN_SharedPreference";
    /**
     * This field is static, so each constructor call replaces it for all instances, not just the
     * new one.
     */
    private static SharedPreferences preferences;
    private static Device_SharedPreference device_sharedPreference;

    public Device_SharedPreference(Context context) {
        /*** Get Preferences */
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates one shared instance. Only the first caller's context is used, and contexts
     * passed on later calls are ignored.
     */
    public static Device_SharedPreference getInstance(Context context) {
        if (device_sharedPreference == null) {
            device_sharedPreference = new Device_SharedPreference(context);
        }
        return device_sharedPreference;
    }

    /*** Write String Value into Preferences */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() writes to disk asynchronously, but reads through this object see the new value
        // immediately.
        editor.apply();
    }

    /*** Write Boolean Value into Preferences */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null Boolean throws on unboxing. The same holds for putLong and putInt.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void remove(String key) {
        // commit() blocks until the write is on disk, unlike the apply() used by the putters.
        preferences.edit().remove(key).commit();
    }

    /*** Write Long Value into Preferences */
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /*** Write Int Value into Preferences */
    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /*** Store Set<String> Value into Preferences */
    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /*** Read String Value from the Preferences */
    public String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    /*** Read Boolean Value from the Preferences */
    public Boolean getBoolean(String key) {
        // Returns false when the key is absent. A key stored with a different type throws
        // ClassCastException.
        return preferences.getBoolean(key, false);
    }

    /*** Read Long Value from the Preferences */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /*** Read Int Value from the Preferences */
    public int getInt(String key, int i) {

        // The caller supplies the value returned when the key is absent.
        return preferences.getInt(key, i);
    }

    /*** Read Int Value from the Preferences */
    public int getInt(String key) {

        return preferences.getInt(key, 0);
    }

    /*** Read Set<String> Value from the Preferences */
    public Set<String> getStringSet(String key) {
        // Returns null when the key is absent.
        return preferences.getStringSet(key, null);
    }


}

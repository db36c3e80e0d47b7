/*
 * Startup screen that measures the display and stores its width, height and size class for later
 * screens, along with a hashed device identifier. It then switches the app locale to a supported
 * language and, after three seconds, opens either the login screen or the main screen. Values go
 * into static fields of D_I_S_C_Constant_Data and into the shared preference wrapper, which is
 * recreated both here and in the timer task. The redirect is only scheduled when the activity
 * starts in portrait; in landscape no timer is created. onDestroy cancels any timer and releases
 * the view tree's drawables.
 */
package com.evvanix.imei.deviceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class D_I_S_C_SplashScreen extends Activity {

    private TextView txtDevice, txtAnd, txtSIM_Card;
    private ImageView imgsplashicon;
    private int width, height;
    /**
     * Holds the Timer whose task performs the redirect, kept in a field so that onDestroy and the
     * task itself can cancel it.
     */
    private Timer timer;
    private TimerTask timerTask;
    // screen size class: 1 small, 2 normal, 3 large, 4 xlarge
    private int devicesize_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_i_s_c_splash_screen);


        //Forces Garbage Collection
        Runtime.getRuntime().gc();

        // From KitKat on, this lets the window extend beyond the screen's decor limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        try {

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String name = getClass().getSimpleName();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {

            Log.e("AnalyticsView", e.toString());

        }


        //Intiate Shared Preference
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);


        // Width and height are the display size in pixels. The share screen later derives its
        // content width from screenwidth.
        Display display = getWindowManager().getDefaultDisplay();

        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated
        //get screen width and height

        D_I_S_C_Constant_Data.screenwidth = width;
        D_I_S_C_Constant_Data.screenheight = height;

        Log.e("width", "" + width);
        Log.e("height", "" + height);

        // Resets infocounter to zero every time this screen is created.
        D_I_S_C_Constant_Data.infocounter = 0;
        //get current package path
        D_I_S_C_Constant_Data.projectpath = getApplicationContext().getPackageName();

        final Typeface font = Typeface.createFromAsset(getAssets(), "HelveticaRegular.ttf");
        Log.e("projectpath", "" + D_I_S_C_Constant_Data.projectpath);

        txtDevice = (TextView) findViewById(R.id.txtDevice);
        txtAnd = (TextView) findViewById(R.id.txtAnd);
        txtSIM_Card = (TextView) findViewById(R.id.txtSIM_Card);
        txtDevice.setTypeface(font);
        txtAnd.setTypeface(font);
        txtSIM_Card.setTypeface(font);


        imgsplashicon = (ImageView) findViewById(R.id.imgsplashicon);


        // Saves the size class under devicesize_flag, so the share screen reads it instead of
        // recomputing it.
        devicesize_flag = getDeviceSizeFlag(D_I_S_C_SplashScreen.this);
        D_I_S_C_Constant_Data.device_sharedPreference.putInt("devicesize_flag", devicesize_flag);
        // xlarge screens get the 300x300 icon and the triple-extra-large text size. Other screens
        // at most 320 px wide get the extra-large size, and everything else keeps the sizes set in
        // the layout.
        if (devicesize_flag == 4) {
            imgsplashicon.setImageResource(R.drawable.icon_300x300);

            txtDevice.setTextSize(this.getResources().getDimension(R.dimen.texttripleextralargesize));
            txtAnd.setTextSize(this.getResources().getDimension(R.dimen.texttripleextralargesize));
            txtSIM_Card.setTextSize(this.getResources().getDimension(R.dimen.texttripleextralargesize));

        } else if (D_I_S_C_Constant_Data.screenwidth <= 320) {

            txtDevice.setTextSize(this.getResources().getDimension(R.dimen.textextralargesize));
            txtAnd.setTextSize(this.getResources().getDimension(R.dimen.textextralargesize));
            txtSIM_Card.setTextSize(this.getResources().getDimension(R.dimen.textextralargesize));
        }

        Log.e("tblatflag", "" + devicesize_flag);

        try {
            // When ANDROID_ID is null nothing is saved, so any hash stored by an earlier run
            // stays. Otherwise the value is hashed with the md5 helper, uppercased and saved under
            // device_ID_MD5.
            String _ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            if (_ANDROID_ID != null) {
                String AndDeviceIdhash = D_I_S_C_Constant_Data.md5(_ANDROID_ID).toUpperCase();
                D_I_S_C_Constant_Data.device_sharedPreference.putString("device_ID_MD5", AndDeviceIdhash);

            }
        } catch (Exception e) {
            Log.e("ANDROID_ID", e.toString());
        }
        String langCode = "en";
        try {
            final Locale language = Locale.getDefault();

            Log.e("Language code:- ", language.getLanguage());

            // Each listed language code is kept and any other becomes en. Locale.getLanguage has
            // long reported Hebrew as iw, so both he and iw are matched.
            if (language.getLanguage().equals("ar")) {
                langCode = "ar";
            } else if (language.getLanguage().equals("de")) {
                //This is for German language
                langCode = "de";

            } else if (language.getLanguage().equals("en")) {
                try {

                    // Only the English branch sets the middle word of the splash title to an
                    // ampersand.
                    txtAnd.setText(" & ");
                } catch (Exception e) {
                    Log.e("txtAnd", e.toString());
                }

                langCode = "en";
            } else if (language.getLanguage().equals("es")) {
                //This is for Spanish language
                langCode = "es";

            } else if (language.getLanguage().equals("fr")) {

                langCode = "fr";

            } else if (language.getLanguage().equals("he")) {

                langCode = "he";

            } else if (language.getLanguage().equals("it")) {
                langCode = "it";

            } else if (language.getLanguage().equals("iw")) {

                langCode = "iw";
            } else if (language.getLanguage().equals("ja")) {
                langCode = "ja";

            } else if (language.getLanguage().equals("ko")) {
                langCode = "ko";

            } else if (language.getLanguage().equals("ln")) {

                langCode = "ln";

            } else if (language.getLanguage().equals("pt")) {
                langCode = "pt";

            } else if (language.getLanguage().equals("ru")) {

                langCode = "ru";

            } else if (language.getLanguage().equals("th")) {
                langCode = "th";

            } else if (language.getLanguage().equals("zh")) {
                langCode = "zh";

            } else {
                // unsupported languages fall back to English
                langCode = "en";

            }

            Log.i("Default Locale: ", langCode);
            D_I_S_C_Constant_Data.locale_lang = langCode;
            // The chosen code is stored in locale_lang, made the JVM default and applied to the
            // base context's resources, so strings loaded after this point use that language.
            Locale locale = new Locale(langCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            Log.e("Getting Device ID:- Error", e.toString());
        }


        // No timer is scheduled outside portrait, so no redirect happens in that case.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)

        {
            // Cancelling any earlier timer before creating a new one leaves only one pending
            // redirect.
            if (timer != null) {
                timer.cancel();
            }

            //re-schedule timer here
            //otherwise, IllegalStateException of
            //"TimerTask is scheduled already"
            //will be thrown
            timerTask = new TimerTask() {
                @Override
                public void run() {

                    // run executes on the timer's background thread. Cancelling the timer here
                    // makes this the last run, so the 100 ms period never starts the next screen
                    // twice.
                    if (timer != null) {
                        timer.cancel();

                    }

                    // The preference wrapper is rebuilt before the login state is read.
                    D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(D_I_S_C_SplashScreen.this);
                    // With no saved emailId and skip unset, login opens. With no emailId but skip
                    // set, main opens with an empty userid. With a saved emailId, main opens with
                    // that address as userid. Each branch finishes the splash so Back does not
                    // return to it.
                    if (TextUtils.isEmpty(D_I_S_C_Constant_Data.device_sharedPreference.getString("emailId")) && !D_I_S_C_Constant_Data.device_sharedPreference.getBoolean("skip")) {
                        Intent main = new Intent(D_I_S_C_SplashScreen.this, LoginActivity.class);
                        startActivity(main);
                        finish();

                    } else {
                        if (TextUtils.isEmpty(D_I_S_C_Constant_Data.device_sharedPreference.getString("emailId")) && D_I_S_C_Constant_Data.device_sharedPreference.getBoolean("skip")) {
                            Intent main = new Intent(D_I_S_C_SplashScreen.this, MainActivity.class);
                            main.putExtra("userid", "");
                            startActivity(main);
                            finish();
                        } else {

                            Intent main = new Intent(D_I_S_C_SplashScreen.this, MainActivity.class);
                            main.putExtra("userid", D_I_S_C_Constant_Data.device_sharedPreference.getString("emailId"));
                            startActivity(main);
                            finish();

                        }
                    }

                }
            };

            timer = new Timer();
            // The first run comes after 3000 ms.
            timer.schedule(timerTask, 3000, 100);


        }


    }


    /**
     * This maps the screenLayout size bits to 4 xlarge, 3 large, 2 normal, or 1 small. An
     * undefined or unknown size counts as normal, 2.
     */
    public int getDeviceSizeFlag(Context context) {

        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so at most
        // one of the four comparisons can be true.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        Log.e("xlarge", "" + xlarge);

        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        Log.e("large", "" + large);

        boolean nrml = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
        Log.e("nrml", "" + nrml);

        boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
        Log.e("small", "" + small);


        if (xlarge == true) {
            return 4;
        } else if (large == true) {
            return 3;
        } else if (nrml == true) {
            return 2;
        } else if (small == true) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void onDestroy() {

        // Leaving before the timer fires opens nothing.
        if (timer != null) {
            timer.cancel();
        }

        System.gc();

        Runtime.getRuntime().gc();

        super.onDestroy();
        try {
            // This runs after super.onDestroy. If the root view is missing, unbindDrawables throws
            // on null, and the error is only logged.
            unbindDrawables(findViewById(R.id.llspashscreen));
        } catch (Exception e) {
            Log.e("splash scren Error in onDestroy", e.toString());
        }
    }

    /**
     * This method is for unbindDrawables from Resources
     *
     * @param view the root view whose drawables and children are released
     */
    private void unbindDrawables(View view) {
        // Detaches the background drawable's callback from the view. Children are released
        // depth-first, before removeAllViews empties each group.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}

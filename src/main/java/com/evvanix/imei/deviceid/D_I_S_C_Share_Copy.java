/*
 * Shows one labelled value passed in by the starting intent, and lets the user copy it to the
 * clipboard or send it through another app's share chooser. Either action closes the screen. The
 * caller must supply the extras str_data and str_lbl. The content width comes from screenwidth in
 * D_I_S_C_Constant_Data and from the devicesize_flag preference, both of which the splash screen
 * stores.
 */
package com.evvanix.imei.deviceid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

public class D_I_S_C_Share_Copy extends Activity {
    private LinearLayout ll_share_main;
    private Button btn_Copy, btn_Share;
    private TextView lbl_androiddata, txt_androiddata;
    private Typeface font;
    private String str_data, str_lbl;
    private int devicesize_flag;
    private int new_width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.d_i_s_c_share_copy);

        //Intiate Shared Preference
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);

        // screen size class stored by the splash screen (1 small, 2 normal, 3 large, 4 xlarge)
        devicesize_flag = D_I_S_C_Constant_Data.device_sharedPreference.getInt("devicesize_flag", 2);

        // Small and normal screens narrower than 480 px lose 50 px of width, and all other cases
        // lose 100 px. For example, a normal 320 px screen gets 270 and a 720 px screen gets 620.
        if (devicesize_flag == 2 || devicesize_flag == 1) {

            if (D_I_S_C_Constant_Data.screenwidth < 480) {
                new_width = D_I_S_C_Constant_Data.screenwidth - 50;
            } else {
                new_width = D_I_S_C_Constant_Data.screenwidth - 100;
            }

        } else {
            new_width = D_I_S_C_Constant_Data.screenwidth - 100;
        }
        try {

            // Logs a select-content event named after this class; a failure is only logged and the
            // screen still opens.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String name = getClass().getSimpleName();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {

            Log.e("AnalyticsView", e.toString());

        }
        ll_share_main = (LinearLayout) findViewById(R.id.ll_share_main);
        ll_share_main.setLayoutParams(new LinearLayout.LayoutParams(new_width, LinearLayout.LayoutParams.WRAP_CONTENT));

        btn_Copy = (Button) findViewById(R.id.btn_Copy);
        btn_Share = (Button) findViewById(R.id.btn_Share);

        // getExtras returns null when the intent carries no extras, so starting this screen
        // without them throws on the next line.
        final Bundle extras = getIntent().getExtras();
        str_data = extras.getString("str_data");
        str_lbl = extras.getString("str_lbl");

        lbl_androiddata = (TextView) findViewById(R.id.lbl_androiddata);
        txt_androiddata = (TextView) findViewById(R.id.txt_androiddata);
        //Set Font
        font = Typeface.createFromAsset(getAssets(), "HelveticaRegular.ttf");
        lbl_androiddata.setTypeface(font);
        txt_androiddata.setTypeface(font);


        lbl_androiddata.setText(str_lbl);

        // A missing value becomes a single space, so str_data is never null in the copy and share
        // texts below.
        if (str_data != null) {
            txt_androiddata.setText(str_data);
        } else {
            str_data = " ";
            txt_androiddata.setText(" ");
        }


        btn_Copy.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {


                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the label and value as one line, e.g. label IMEI and value 123 give
                    // "IMEI: 123", through the older text-only ClipboardManager.
                    clipboard.setText(str_lbl + ": " + str_data);
                    Toast.makeText(D_I_S_C_Share_Copy.this,
                            getResources().getString(R.string.Copied_) + " " + str_lbl + ": " + str_data + getResources().getString(R.string.to_clipboard),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(D_I_S_C_Share_Copy.this,
                            getResources().getString(R.string.not_copied_Try_again),
                            Toast.LENGTH_SHORT).show();
                }

                // The screen closes after a copy attempt whether it succeeded or failed.
                finish();

            }
        });


        btn_Share.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {


                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The subject is the label with a space on each side, and the body is the value
                // alone.
                intent.putExtra(Intent.EXTRA_SUBJECT, " " + str_lbl + " ");
                intent.putExtra(Intent.EXTRA_TEXT, str_data);

                try {
                    // If no activity can handle the chooser, the exception is swallowed and the
                    // screen still closes.
                    startActivity(Intent.createChooser(intent, "Send Message..."));
                } catch (ActivityNotFoundException ex) {

                }
                finish();


            }
        });
    }
}

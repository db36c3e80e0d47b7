/*
 * Password-reset screen. The entered email is first checked for being non-empty, then validated by
 * isEmail, and only then passed to Firebase Authentication to send a reset mail. A banner ad is
 * requested at creation; it is shown once an ad loads and removed from the layout if loading
 * fails. The shared preference wrapper is recreated on creation, as on the other screens.
 */
package com.evvanix.imei.deviceid;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPassword_Activity extends AppCompatActivity {
    private Button btn_forget_password;
    private AdRequest adRequest;
    private FirebaseAuth mAuth;
    private EditText edt_forget_emailid;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_);

        //Intiate Shared Preference
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);

        adView = (AdView) findViewById(R.id.adView);

        D_I_S_C_Constant_Data.device_sharedPreference.getString("device_ID_MD5").toUpperCase();

        adRequest = new AdRequest.Builder()
                .build();

        try {
            adView.loadAd(adRequest);
            // The listener is attached right after the request. Any exception thrown while
            // requesting the ad is ignored and the screen continues.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    adView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }

        edt_forget_emailid = (EditText) findViewById(R.id.edt_forget_emailid);
        btn_forget_password = (Button) findViewById(R.id.btn_forget_password);


        mAuth = FirebaseAuth.getInstance();

        btn_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gets the "Required." error and the click stops here, before any
                // format check.
                if (!validateForm()) {
                    return;
                }
                String str_emailid = edt_forget_emailid.getText().toString().trim();

                if (isEmail(str_emailid)) {

                    // The reset request runs asynchronously, and its outcome arrives in onComplete
                    // on the main thread.
                    mAuth.sendPasswordResetEmail(str_emailid)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // Only a successful send shows the toast and closes the
                                    // screen. A failed task leaves the screen open and shows why.
                                    if (task.isSuccessful()) {
                                        Toast.makeText(ForgetPassword_Activity.this, R.string.sent_Email,
                                                Toast.LENGTH_LONG).show();

                                        finish();
                                    } else {
                                        Toast.makeText(ForgetPassword_Activity.this, task.getException().getMessage(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                } else {
                    // Text that fails isEmail gets a toast and the request is never sent.
                    Toast.makeText(ForgetPassword_Activity.this, R.string.valid_email,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Checks the untrimmed text, so a field of spaces passes here and is then rejected by isEmail
     * after trimming.
     */
    private boolean validateForm() {
        boolean valid = true;

        String email = edt_forget_emailid.getText().toString();
        if (TextUtils.isEmpty(email)) {
            edt_forget_emailid.setError("Required.");
            valid = false;
        } else {
            edt_forget_emailid.setError(null);
        }


        return valid;
    }

    public boolean isEmail(String email) {


        email = email.trim();

        if ((email.equalsIgnoreCase(""))) {
            return false;
        }
        if (!Character.isLetter(email.charAt(0))) {
            return false;
        }

        Pattern p = Pattern.compile("^\\.|^\\@ |^_");
        Matcher m = p.matcher(email);
        boolean isBadStart = m.matches();

        Pattern pat = Pattern.compile("^[a-zA-Z0-9._-]+[@]{1}+[a-zA-Z0-9]+([.-][a-zA-Z0-9]+)*[.]{1}+[a-zA-Z]{2,}$");
        Matcher mat = pat.matcher(email);

        boolean matches = mat.matches();

        // last dot-separated part of the address, i.e. the top-level domain
        String lastToken = null;
        // The email is non-empty and starts with a letter here, so the tokenizer yields at least
        // one token and lastToken is never null.
        StringTokenizer stringTokenizer = new StringTokenizer(email, ".");
        while (stringTokenizer.hasMoreTokens()) {
            lastToken = stringTokenizer.nextToken();
        }
        if ((matches == true) && (lastToken.length() >= 2) && ((email.length() - 1) != lastToken.length()) && (isBadStart == false)) {
            return true;
        } else {
            return false;
        }

    }
}

/*
 * Checks the two fields locally, then asks FirebaseAuth to sign in. On success the email, with "."
 * turned into ",", is saved as emailId and passed as the userid to MainActivity, and this screen
 * finishes. Skip saves a skip flag and opens MainActivity with an empty userid, so the device
 * screen writes no record. The forgot-password link opens ForgetPassword_Activity on top of this
 * screen and leaves it in place. The launch flow reads both stored values on later starts, as the
 * launch tests show.
 */
package com.evvanix.imei.deviceid;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.evvanix.imei.deviceid.Fragments.D_I_S_C_DeviceInfo;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

/**
 * Sign in with email and password, skip signing in, or ask for a password reset mail.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and used only by the sign-in click.
     */
    private FirebaseAuth mAuth;
    private EditText edt_login_email, edt_login_password;
    private Button btn_login, btn_skip;
    private TextView txt_forgot_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Intiate Shared Preference
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);

        edt_login_email = (EditText) findViewById(R.id.edt_login_email);
        edt_login_password = (EditText) findViewById(R.id.edt_login_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        txt_forgot_password = (TextView) findViewById(R.id.txt_forgot_password);

        mAuth = FirebaseAuth.getInstance();

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is flagged "Required." and nothing is sent.
                if (!validateForm()) {
                    return;
                }
                // The sign-in runs asynchronously; the listener is called later on the main thread
                // with the result.
                mAuth.signInWithEmailAndPassword(edt_login_email.getText().toString(), edt_login_password.getText().toString())
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // The email becomes the user's database key, which can't hold ".".
                                    String userid = D_I_S_C_DeviceInfo.EncodeString(task.getResult().getUser().getEmail());
                                    // A stored emailId makes later launches open MainActivity as
                                    // this user without showing this screen.
                                    D_I_S_C_Constant_Data.device_sharedPreference.putString("emailId", userid);
                                    openMain(userid);
                                } else {
                                    // On failure the screen stays open, and only the exception's
                                    // message is shown.
                                    Toast.makeText(LoginActivity.this, task.getException().getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later launches go straight to MainActivity, as the login tests check.
                D_I_S_C_Constant_Data.device_sharedPreference.putBoolean("skip", true);
                openMain("");
            }
        });

        txt_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPassword_Activity.class));
            }
        });
    }

    private void openMain(String userid) {
        // finish() after starting MainActivity removes this screen from the back stack, so Back
        // from MainActivity does not return here.
        Intent main = new Intent(LoginActivity.this, MainActivity.class);
        main.putExtra("userid", userid);
        startActivity(main);
        finish();
    }

    private boolean validateForm() {
        // Both fields are checked on every click, so both errors can show at once. A field that is
        // now filled has its old error cleared with setError(null).
        boolean valid = true;

        if (TextUtils.isEmpty(edt_login_email.getText().toString())) {
            edt_login_email.setError("Required.");
            valid = false;
        } else {
            edt_login_email.setError(null);
        }

        if (TextUtils.isEmpty(edt_login_password.getText().toString())) {
            edt_login_password.setError("Required.");
            valid = false;
        } else {
            edt_login_password.setError(null);
        }

        return valid;
    }
}

/*
 * Runs once per process before any activity and places the shared FirebaseDatabase in
 * D_I_S_C_Constant_Data with disk persistence on, which Firebase allows only before the database
 * is first used.
 */
package com.evvanix.imei.deviceid;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;

public class MyApplication  extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            D_I_S_C_Constant_Data.firebaseDatabase = FirebaseDatabase.getInstance();
            D_I_S_C_Constant_Data.firebaseDatabase.setPersistenceEnabled(true);
        }catch (Exception e){

        }

    }

}

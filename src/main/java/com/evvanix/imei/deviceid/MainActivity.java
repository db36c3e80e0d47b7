/*
 * Hosts the app's main screen: a navigation drawer whose items swap fragments in the container, a
 * banner ad, and an interstitial ad kept in the static D_I_S_C_Constant_Data holder. When the
 * activity is started with a non-empty userid extra, it fills a drawer submenu with the user's
 * device names. Those names come either from the Firebase node deviceInfoDB/<userid> or from a
 * JSON copy cached in shared preferences, and the READ_DEVICE_ID flag chooses which. Picking a
 * device name stores it as the selection and opens the Firebase device fragment. The login item
 * acts according to its current title, and any options item shares the current device details as
 * plain text.
 */
package com.evvanix.imei.deviceid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvanix.imei.deviceid.Fragments.D_I_S_C_DeviceInfo;
import com.evvanix.imei.deviceid.Fragments.D_I_S_C_DeviceInfo_Firebase;
import com.evvanix.imei.deviceid.Fragments.D_I_S_C_Info;
import com.evvanix.imei.deviceid.data.D_I_S_C_Constant_Data;
import com.evvanix.imei.deviceid.data.DeviceInfo;
import com.evvanix.imei.deviceid.data.Device_SharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ValueEventListener {
    private FragmentManager fragmentManager;
    private FirebaseAuth mAuth;
    private FirebaseUser mFirebaseUser;
    private GoogleApiClient mGoogleApiClient;
    private AdView adView;
    private AdRequest adRequest;
    private NavigationView navigationView;
    /**
     * Null until loaded from Firebase or the cache; onNavigationItemSelected matches drawer titles
     * against these device names, so no device entry can be chosen before then.
     */
    private ArrayList<DeviceInfo> deviceInfoArrayList;
    private MenuItem myDevicesGroupItem;
    private SubMenu subMenu;
    /**
     * Read from the launching intent; an empty string means no signed-in user, which hides the
     * device group and shows the log-in item.
     */
    private String userid;
    private boolean isSkip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Kept in the static holder so fragments and the ad helper use the same preferences; it is
        // set first because every later step here reads or writes through it.
        D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);
        fragmentManager = getSupportFragmentManager();


        // Initialize the Mobile Ads SDK with an admob app ID.

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Resets the count of drawer selections that decides when an interstitial is shown.
        D_I_S_C_Constant_Data.interstitialAd_all_scren_counter = 0;

        adView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        D_I_S_C_Constant_Data.device_sharedPreference.getString("device_ID_MD5").toUpperCase();
        adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.

        try {
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);  // in case it was invisible before
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    adView.setVisibility(View.GONE);  // so the ad doesn't take up space when no ad available
                }
            });
        } catch (Exception e) {

        }

        try {
            // Stored statically so other screens can show the same interstitial.
            D_I_S_C_Constant_Data.mInterstitialAd = new InterstitialAd(this);
            D_I_S_C_Constant_Data.mInterstitialAd.setAdUnitId(D_I_S_C_Constant_Data.Admob_INTERSTITIAL_UNIT_ID);
            D_I_S_C_Constant_Data.mInterstitialAd.loadAd(adRequest);

            D_I_S_C_Constant_Data.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    try {
                        // Loads the next ad as soon as one is dismissed, so a later selection can
                        // find isLoaded() true.
                        D_I_S_C_Constant_Data.mInterstitialAd.loadAd(adRequest);
                    } catch (Exception e) {

                    }
                }
            });

        } catch (Exception e) {

        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        userid = getIntent().getStringExtra("userid");

        try {
            // Uses the FirebaseDatabase that MyApplication placed in the holder before any
            // activity starts; the listener below is attached only when myRef is non-null.
            D_I_S_C_Constant_Data.myRef = D_I_S_C_Constant_Data.firebaseDatabase.getReference("deviceInfoDB");
            D_I_S_C_Constant_Data.myRef.keepSynced(false);

            mAuth = FirebaseAuth.getInstance();
            if (mAuth != null) {
                mFirebaseUser = mAuth.getCurrentUser();
            }
        } catch (Exception e) {

        }


        // The second top-level drawer item; its submenu gets one entry per device name.
        myDevicesGroupItem = navigationView.getMenu().getItem(1);
        subMenu = myDevicesGroupItem.getSubMenu();


        if (!userid.equalsIgnoreCase("")) {

            // A false flag means the cache is not filled for this login, so the list arrives
            // through onDataChange; a true flag means the cached JSON list is used and no listener
            // is attached.
            if (D_I_S_C_Constant_Data.device_sharedPreference.getBoolean("READ_DEVICE_ID") == false) {
                if (D_I_S_C_Constant_Data.myRef != null)
                    D_I_S_C_Constant_Data.myRef.child(userid).addValueEventListener(this);

            } else {

                try {

                    Gson gson = new Gson();

                    // An anonymous TypeToken subclass keeps the generic ArrayList<DeviceInfo> type
                    // that Gson needs, which a plain class literal would lose.
                    Type deviceListType = new TypeToken<ArrayList<DeviceInfo>>() {

                    }.getType();

                    String deviceListJSON = D_I_S_C_Constant_Data.device_sharedPreference.getString(D_I_S_C_Constant_Data.DeviceInfo);
                    if (deviceListJSON != null && deviceListJSON.length() > 0) {

                        Log.e("not reading data", "");
                        deviceInfoArrayList = gson.fromJson(deviceListJSON, deviceListType);

                        // A null tint list shows the device icons in their own colours instead of
                        // the menu tint.
                        navigationView.setItemIconTintList(null);

                        for (int i = 0; i < deviceInfoArrayList.size(); i++) {
                            Log.e("subMenu", deviceInfoArrayList.get(i).device_Name + "");

                            subMenu.add(deviceInfoArrayList.get(i).device_Name + "")
                                    .setIcon(getResources().getDrawable(R.drawable.device));
                        }


                        // With exactly one device the nav_my_device item is hidden; two or more
                        // leave it visible.
                        if (deviceInfoArrayList.size() == 1) {
                            navigationView.getMenu().findItem(R.id.nav_my_device).setVisible(false);
                        }
                    }

                } catch (Exception e) {
                    Log.e("AnalyticsView", e.toString());
                }
            }
            // A signed-in user gets the log-out item; onNavigationItemSelected later picks the
            // action by comparing this title.
            navigationView.getMenu().findItem(R.id.nav_login_out).setIcon(getResources().getDrawable(R.drawable.logout)).setTitle(R.string.log_out);
        } else {
            navigationView.getMenu().findItem(R.id.nav_my_device).setVisible(false);

            navigationView.getMenu().findItem(R.id.nav_login_out).setIcon(getResources().getDrawable(R.drawable.log_in)).setTitle(R.string.log_in);
        }

        // The device information fragment is the first content shown, whatever the login state.
        fragmentManager.beginTransaction()
                .replace(R.id.container, new D_I_S_C_DeviceInfo(), D_I_S_C_DeviceInfo.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The listener added with addValueEventListener stays attached until onDestroy, so this runs
     * again on every change under the user's node. The list is rebuilt from scratch each time.
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        try {
            deviceInfoArrayList = new ArrayList<>();

            for (DataSnapshot deviceSnapshot : dataSnapshot.getChildren()) {

                DeviceInfo deviceInfo = deviceSnapshot.getValue(DeviceInfo.class);
                deviceInfoArrayList.add(deviceInfo);
            }

            Gson gson = new Gson();
            String deviceListJSON = gson.toJson(deviceInfoArrayList);
            // The full list replaces the cache, an empty one too, so no earlier user's list stays.
            D_I_S_C_Constant_Data.device_sharedPreference.putString(D_I_S_C_Constant_Data.DeviceInfo, deviceListJSON);

            Log.e("read data", "");
            navigationView.setItemIconTintList(null);
            // Submenu entries are added only while the flag is false, and the flag is set right
            // after, so later calls of this listener refresh the cache but add no second set of
            // entries to the drawer.
            if (D_I_S_C_Constant_Data.device_sharedPreference.getBoolean("READ_DEVICE_ID") == false) {
                for (int i = 0; i < deviceInfoArrayList.size(); i++) {
                    Log.e("dataSnapshot subMenu", deviceInfoArrayList.get(i).device_Name + "");

                    subMenu.add(deviceInfoArrayList.get(i).device_Name + "")
                            .setIcon(getResources().getDrawable(R.drawable.device));
                }

                if (deviceInfoArrayList.size() == 1) {
                    navigationView.getMenu().findItem(R.id.nav_my_device).setVisible(false);
                }
            }
            D_I_S_C_Constant_Data.device_sharedPreference.putBoolean("READ_DEVICE_ID", true);


        } catch (Throwable e) {
            Log.e("onCreate eror", e.toString());
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Titles are compared with each device name ignoring case; on a match the list is cached
        // again and the name is saved as the selection, which the Firebase device fragment then
        // reads.
        if (deviceInfoArrayList != null) {
            for (int i = 0; i < deviceInfoArrayList.size(); i++) {

                if (item.getTitle().toString().equalsIgnoreCase(deviceInfoArrayList.get(i).device_Name)) {
                    Gson gson = new Gson();
                    String deviceListJSON = gson.toJson(deviceInfoArrayList);
                    D_I_S_C_Constant_Data.device_sharedPreference = new Device_SharedPreference(this);
                    D_I_S_C_Constant_Data.device_sharedPreference.putString(D_I_S_C_Constant_Data.DeviceInfo, deviceListJSON);

                    D_I_S_C_Constant_Data.device_sharedPreference.putString(D_I_S_C_Constant_Data.DeviceInfo_Selected, deviceInfoArrayList.get(i).device_Name);
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, new D_I_S_C_DeviceInfo_Firebase(), D_I_S_C_DeviceInfo_Firebase.class.getSimpleName())
                            .commit();
                }
            }
        }

        // popBackStack only queues a pop, so the entry count stays fixed during the loop and one
        // pop is queued per entry, emptying the back stack.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }


        try {
            // Every drawer selection raises the count, and the helper decides from the new value
            // whether this selection shows an ad; the ad is shown only if one is already loaded,
            // otherwise this chance passes without waiting.
            D_I_S_C_Constant_Data.interstitialAd_all_scren_counter = D_I_S_C_Constant_Data.interstitialAd_all_scren_counter + 1;

            boolean ad_show_flag = D_I_S_C_Constant_Data.interstitialAd_for_all_screen(this, D_I_S_C_Constant_Data.interstitialAd_all_scren_counter);

            Log.e("ConstantData.interstitialAd_all_scren_counter", D_I_S_C_Constant_Data.interstitialAd_all_scren_counter + "");
            Log.e("ad_show_flag", ad_show_flag + "");
            if (ad_show_flag == true && D_I_S_C_Constant_Data.mInterstitialAd.isLoaded()) {
                D_I_S_C_Constant_Data.mInterstitialAd.show();
            }

        } catch (Exception e) {

        }


        if (id == R.id.nav_device_info) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new D_I_S_C_DeviceInfo(), D_I_S_C_DeviceInfo.class.getSimpleName())
                    .commit();
        } else if (id == R.id.nav_my_device) {
            // Device entries are handled above
        } else if (id == R.id.nav_info) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new D_I_S_C_Info(), D_I_S_C_Info.class.getSimpleName())
                    .commit();
        } else if (id == R.id.nav_login_out) {

            // The title carries the login state set in onCreate: the log-in title leaves for
            // LoginActivity, and the log-out title signs out here and switches the item back to
            // log in.
            if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.log_in))) {
                signOutMain();
            } else if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.log_out))) {


                // Only a Facebook-based login is signed out of Firebase and the Facebook
                // LoginManager; for other logins only the stored email and the menu are reset.
                if (D_I_S_C_Constant_Data.device_sharedPreference.getBoolean("isfromFb") == true) {

                    if (mAuth != null) {
                        mAuth.signOut();
                    }
                    LoginManager.getInstance().logOut();

                }

                D_I_S_C_Constant_Data.device_sharedPreference.putString("emailId", "");
                navigationView.getMenu().findItem(R.id.nav_login_out).setIcon(getResources().getDrawable(R.drawable.log_in)).setTitle(R.string.log_in);
                navigationView.getMenu().findItem(R.id.nav_my_device).setVisible(false);
                // Cleared so the next signed-in start attaches the Firebase listener and rebuilds
                // the cache instead of reading the old one.
                D_I_S_C_Constant_Data.device_sharedPreference.putBoolean("READ_DEVICE_ID", false);
            }

        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Clears the stored email, opens LoginActivity and finishes this activity, so pressing back
     * does not return here.
     */
    public void signOutMain() {
        D_I_S_C_Constant_Data.device_sharedPreference.putString("emailId", "");

        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share the device details for any selected item


        String msg = "";

        // Any options item triggers this share. Labels and values are parallel lists read by
        // index, so device_data needs at least as many entries as device_Lable; labels [Model,
        // Brand] with values [A, B] give "Model : A", a blank line, then "Brand : B".
        for (int i = 0; i < D_I_S_C_DeviceInfo.device_Lable.size(); i++) {

            msg = msg + D_I_S_C_DeviceInfo.device_Lable.get(i) + " : " + D_I_S_C_DeviceInfo.device_data.get(i) + "\n\n";
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " " + getResources().getString(R.string.device_info) + " ");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        // With no app to handle the share, the ActivityNotFoundException is caught and nothing is
        // shown.
        try {
            startActivity(Intent.createChooser(shareIntent, "Send Message..."));
        } catch (ActivityNotFoundException ex) {

        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Detaches from the same child node that onCreate listened to, under the same non-empty
        // userid condition.
        if (D_I_S_C_Constant_Data.myRef != null && !userid.equalsIgnoreCase(""))
            D_I_S_C_Constant_Data.myRef.child(userid).removeEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }


}

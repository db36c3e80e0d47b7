/*
 * Builds a settings-style screen from an XML preference resource and wires four entries to
 * outbound intents: a store search for more apps, an email composer, an editable share dialog, and
 * the store rating page. Creation first inflates the preferences, then fills APP_LINK, then logs
 * an analytics content-selection event named after this class, and only then attaches the click
 * listeners. The share flow reads APP_LINK when it is clicked, so the link exists before any click
 * can arrive. Every listener returns false.
 */
package com.evvanix.imei.deviceid.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvanix.imei.deviceid.R;

public class D_I_S_C_Info extends PreferenceFragmentCompat {


    /**
     * Store page link built from the host package name; read only inside the share dialog.
     */
    private String APP_LINK;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {


        // Must run before the findPreference calls below, which search the hierarchy inflated
        // here.
        setPreferencesFromResource(R.xml.preference, rootKey);


        // The package name is appended as the id query value, so the link follows whatever package
        // the app is installed under.
        APP_LINK = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

        // Analytics is wrapped so that any failure is only logged and the screen still builds.
        try {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(getActivity());
            // getSimpleName reports the runtime class, so a subclass would log its own name.
            String name = this.getClass().getSimpleName();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            firebase.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        } catch (Exception e) {
            Log.e("AnalyticsView", e.toString());
        }

        // These keys must match the keys declared in the preference XML resource.
        final Preference contctus = this.getPreferenceManager()
                .findPreference("contactus");
        final Preference shareapp = this.getPreferenceManager()
                .findPreference("shareapps");
        final Preference rateusapp = this.getPreferenceManager()
                .findPreference("RateThisapp");

        final Preference Moreapps = this.getPreferenceManager()
                .findPreference("MoreApps");
        Moreapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {


                // A plain ACTION_VIEW on a web search URL lets any app that handles it, browser or
                // store, open it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio"));
                startActivity(myIntent);


                // Returning false reports the click as unhandled, so the preference's default
                // click handling still runs afterwards.
                return false;
            }
        });
        contctus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                try {
                    // ACTION_SENDTO with a mailto URI narrows the chooser to mail apps; any
                    // failure is swallowed and the click does nothing.
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "info@samplestudio.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name));
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (Exception e) {

                }

                return false;
            }
        });

        shareapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                // The root is null because the view is attached through setView rather than to a
                // parent.
                final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.d_i_s_c_edit, null);
                AlertDialog.Builder myOptions = new AlertDialog.Builder(getActivity());
                myOptions.setTitle(getString(R.string.app_name));
                myOptions.setView(dialogView);


                final EditText edtText = (EditText) dialogView.findViewById(R.id.edtName);
                // The prefilled text joins five pieces with single spaces: top text, app name,
                // middle text, APP_LINK, bottom text.
                edtText.setText(getString(R.string.Share_App_Body_top) + " " + getString(R.string.app_name) + " " + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(R.string.Share_App_Body_bottom));
                // Not cancelable, so back presses and outside touches are ignored; only Send or
                // Cancel closes it.
                myOptions.setCancelable(false).setPositiveButton(getString(R.string.Send_), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Read when Send is pressed, so whatever the user edited is what gets
                        // shared.
                        final String strsmsbody = edtText.getText().toString();
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The subject starts with a space, and the two trailing strings are joined
                        // with no separator between them.
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " " + getString(R.string.app_name) + " " + getString(R.string.Share_Andoird) + getString(R.string.Share_Application));
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strsmsbody);
                        try {
                            // If no app can take the share, the exception is dropped and the
                            // dialog still closes.
                            startActivity(Intent.createChooser(emailIntent, "Send Message..."));
                        } catch (ActivityNotFoundException ex) {
                        }

                    }
                })
                        .setNegativeButton(getString(R.string.Cancel_), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alerdialog = myOptions.create();
                alerdialog.show();
                return false;
            }
        });

        rateusapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference arg0) {

                try {
                    // The market scheme targets the store app directly; if none handles it, the
                    // exception is swallowed.
                    Uri uri = Uri.parse(String.format("market://details?id=%s", getActivity().getPackageName()));
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
                return false;
            }
        });

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


}

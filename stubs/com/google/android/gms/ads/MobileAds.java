// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): there is no ad server, so
// initialising has nothing to connect to.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}

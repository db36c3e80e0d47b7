// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): with no ad server there
// is nothing to target, so a request carries no settings.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

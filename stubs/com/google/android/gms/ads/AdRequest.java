/*
 * Stand-in for the Google Mobile Ads request: no ad server can be reached here, so a request
 * carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the Google Mobile Ads listener, under the names that the app calls: every callback
 * does nothing, for the app to override. No ad server is reached here, so none is ever called.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void a() {
    }

    public void c() {
    }

    public void e() {
    }
}

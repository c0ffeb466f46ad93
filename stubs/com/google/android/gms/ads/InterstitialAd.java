/*
 * Stand-in for the Google Mobile Ads interstitial, under the names that the app calls: no ad
 * server can be reached here, so loadAd sends no request, no ad loads, isLoaded() answers false and
 * show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    final Context context;
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the library, this does not check that setAdUnitId was called first; the library
     * throws without it.
     */
    public void loadAd(AdRequest adRequest) {
        // No ad server is reached, so nothing loads.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing loaded, so nothing is shown.
    }
}

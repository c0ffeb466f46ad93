/*
 * Stand-in for the Google Mobile Ads banner view: no ad server can be reached here. It is an
 * empty view that layouts and code can hold; loadAd sends no request, so no ad ever loads and its
 * listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's AdView, this does not check that the ad size and unit ID were set
     * first.
     */
    public void loadAd(AdRequest adRequest) {
        // No ad server is reached, so nothing loads.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}

/*
 * Shows WhatsApp statuses of the "Normal" image kind in a grid, and passes the fragment itself to
 * ImageStatusAdapter. When the list is empty, it shows a no-data message and, if online, a banner
 * ad. The separate public loadInterstitialAd builds a new interstitial on each call and shows it
 * as soon as it loads. The interstitialAd field is shared between that method and its listener.
 */
package com.dorvitra.statusdownloader.fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import java.util.ArrayList;

public class InterstitialImageFragment extends Fragment {

    RecyclerView recyclerView;
    com.dorvitra.statusdownloader.adapter.ImageStatusAdapter adapter;
    TextView messageView;
    AdView adView;
    RelativeLayout messageLayout;
    /**
     * Replaced on every loadInterstitialAd call, so only the latest request is held here.
     */
    InterstitialAd interstitialAd;

    /**
     * Typed Object so the adapter receives the same list shape as in the other status fragments.
     */
    private ArrayList<Object> items = new ArrayList<>();

    private void insertAds() {
        // Nothing is placed at the ad positions.
        for (int i = 5; i < items.size(); i += 5) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.imageRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);
        adView = rootView.findViewById(R.id.adView);
        messageLayout = rootView.findViewById(R.id.rlMessage);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        // Installs a VM-wide policy with no checks enabled, replacing any earlier one for the
        // whole process.
        StrictMode.setVmPolicy(builder.build());

        // The source differs from the saved-status fragments: this reads through
        // getWhatsAppStatuses rather than getSavedStatuses.
        items = StatusFiles.getWhatsAppStatuses("Normal", "Image");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            if (5 <= items.size()) {
                insertAds();
            }
            // Nothing inside this class calls loadInterstitialAd; the fragment itself is passed to
            // the adapter here.
            this.adapter = new com.dorvitra.statusdownloader.adapter.ImageStatusAdapter(getActivity(), items, this);
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));
            // messageLayout is only changed in this empty branch; with items, it keeps its layout
            // default.
            messageLayout.setVisibility(View.VISIBLE);

            // The banner is requested only on the empty screen and only when online.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadBannerAd();
            }
        }

        return rootView;
    }

    void loadBannerAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Attached after loadAd; only these callbacks change the banner's visibility.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides the banner. Only onAdLoaded() shows it again.
                Log.e("errorCode", "errorCode" + errorCode);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadInterstitialAd() {

        // When offline, no interstitial is created and the field keeps its previous value.
        if(AppUtils.isNetworkAvailable(getActivity())) {

            interstitialAd = new InterstitialAd(getActivity());
            // The ad unit id comes from a string resource.
            interstitialAd.setAdUnitId(getString(R.string.admob_Interstitial_Ad));

            AdRequest adRequest = new AdRequest.Builder().build();

            // Load ads into Interstitial Ads
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Only logs the failure; no retry is made.
                    Log.e("errorCode", "The interstitial wasn't loaded yet." + errorCode);
                }

                @Override
                public void c() {
                }

                @Override
                public void a() {
                }

                @Override
                public void e() {
                }

                @Override
                public void onAdLoaded() {
                    // onAdLoaded() reads the field, not a captured local, so a later call that
                    // replaces interstitialAd changes which ad this check sees.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }
}

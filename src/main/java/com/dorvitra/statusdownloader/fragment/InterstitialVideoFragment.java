/*
 * Shows WhatsApp statuses of the "Normal" video kind in a grid through StatusAdapter, and passes
 * the fragment itself to that adapter. When the list is empty, it shows a no-data message and, if
 * online, loads a banner ad into adView. loadInterstitialAd is public and independent of view
 * creation. Each call creates a new interstitial in the shared field, and that ad is shown the
 * moment it finishes loading.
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

public class InterstitialVideoFragment extends Fragment {
    TextView messageView;

    RecyclerView recyclerView;
    com.dorvitra.statusdownloader.adapter.StatusAdapter adapter;

    RelativeLayout messageLayout;

    /**
     * Holds whatever getWhatsAppStatuses returns, under the Object element type the adapter
     * receives.
     */
    ArrayList<Object> items = new ArrayList<>();

    AdView adView;
    /**
     * Overwritten by each loadInterstitialAd call; the listener reads this field when the ad
     * loads.
     */
    InterstitialAd interstitialAd;



    private void insertAds() {

        // Nothing is placed at the ad positions.
        for (int i = 5; i < this.items.size(); i += 5) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.videoRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);

        messageLayout = rootView.findViewById(R.id.rlMessage);

        adView = rootView.findViewById(R.id.adView);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        // Replaces the process-wide VM policy with one that has no checks enabled.
        StrictMode.setVmPolicy(builder.build());

        // The list is replaced on every onCreateView, so recreating the view reloads it from
        // StatusFiles.
        items = StatusFiles.getWhatsAppStatuses("Normal", "Video");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            if (5 <= items.size()) {
                insertAds();
            }
            // The fragment is handed to the adapter; nothing in this class calls
            // loadInterstitialAd.
            adapter = new com.dorvitra.statusdownloader.adapter.StatusAdapter(getActivity(), items, this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));
            // messageLayout is only set visible here; the non-empty branch leaves it at its layout
            // default.
            messageLayout.setVisibility(View.VISIBLE);

            // No network means no banner request, and adView keeps its layout visibility.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadBannerAd();
            }
        }
        return rootView;
    }

    void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Set after loadAd; visibility changes come only from these two callbacks.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the banner is hidden. Only onAdLoaded() makes it visible.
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
        // Offline calls do nothing and leave any earlier interstitial in the field.
        if(AppUtils.isNetworkAvailable(getActivity())) {

            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.admob_Interstitial_Ad));

            AdRequest adRequest = new AdRequest.Builder().build();


            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Failure is only logged; the ad is not requested again.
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
                    // Reads the field rather than a captured local, so a later call that replaces
                    // interstitialAd changes which ad is checked and shown.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }
}

/*
 * Lists saved statuses of the "Normal" image kind in a grid through SavedImageAdapter2, or shows a
 * no-data message when none exist. On the empty screen, a banner ad is requested if a network is
 * available, and its visibility then follows the ad callbacks. Everything is set up once in
 * onCreateView, and loadBannerAd is only reached from there.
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
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import java.util.ArrayList;

public class NormalImageFragment extends Fragment {

    TextView messageView;
    AdView adView;
    RecyclerView recyclerView;
    com.dorvitra.statusdownloader.adapter.SavedImageAdapter2 adapter;
    RelativeLayout messageLayout;

    /**
     * Replaced wholesale in onCreateView; the initial empty list is never shown.
     */
    ArrayList<Object> items = new ArrayList<>();


    private void insertAds() {

        // Nothing is placed at the ad positions.
        for (int i = 5; i < items.size(); i += 5) {
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.imageRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);
        // The builder is created before the view lookups but only applied further down; nothing is
        // configured on it in between.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        adView = rootView.findViewById(R.id.adView);
        messageLayout = rootView.findViewById(R.id.rlMessage);

        // Installs a VM policy with no checks enabled for the entire process, replacing any prior
        // one.
        StrictMode.setVmPolicy(builder.build());

        // Reads saved statuses, unlike the Interstitial fragments, which read through
        // getWhatsAppStatuses.
        items = StatusFiles.getSavedStatuses("Normal", "Image");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            // insertAds is skipped below five items.
            if (5 <= items.size()) {
                insertAds();
            }

            adapter = new com.dorvitra.statusdownloader.adapter.SavedImageAdapter2(getActivity(), items);
            recyclerView.setAdapter(adapter);
            // Uses AppUtils.GRID_SPAN_COUNT columns, as the other status grids do.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            // The message container is shown only here, so the empty state shows both it and the
            // no_data text.
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));

            // The network check means an offline empty screen requests no banner.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadBannerAd();
            }
        }

        return rootView;
    }

    void loadBannerAd(){

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Attached right after loadAd; the banner is hidden on failure and shown on load.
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
}

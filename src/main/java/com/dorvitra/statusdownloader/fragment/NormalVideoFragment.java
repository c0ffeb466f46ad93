/*
 * Lists saved statuses of the "Normal" video kind in a grid through SavedVideoAdapter, or shows a
 * no-data message when the list is empty. On that empty screen, a banner ad is requested if a
 * network is available, and the ad listener then decides whether the banner stays visible. All
 * setup happens in a single pass through onCreateView.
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

public class NormalVideoFragment extends Fragment {


    com.dorvitra.statusdownloader.adapter.SavedVideoAdapter adapter;
    RecyclerView recyclerView;
    TextView messageView;
    RelativeLayout messageLayout;
    /**
     * Overwritten in onCreateView by the result of StatusFiles.getSavedStatuses.
     */
    ArrayList<Object> items = new ArrayList<>();
    AdView adView;


    private void insertAds() {
        // Nothing is placed at the ad positions.
        for (int i = 5; i < items.size(); i += 5) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Named itemView here, but it is the fragment's root view and is what onCreateView
        // returns.
        View itemView = inflater.inflate(R.layout.video_fragment, container, false);
        recyclerView = itemView.findViewById(R.id.videoRecyclerView);
        messageView = itemView.findViewById(R.id.messagedisplay);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        // Applies a VM policy with no checks enabled to the whole process, replacing the previous
        // one.
        StrictMode.setVmPolicy(builder.build());

        adView = itemView.findViewById(R.id.adView);
        // adView and messageLayout are looked up before the branch, because the empty branch uses
        // both.
        messageLayout = itemView.findViewById(R.id.rlMessage);


        // The kind and media strings passed here pick which saved statuses fill the grid.
        items = StatusFiles.getSavedStatuses("Normal", "Video");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            // The loop in insertAds needs at least six items to run, so this call is skipped below
            // five.
            if (5 <= items.size()) {
                insertAds();
            }
            adapter = new com.dorvitra.statusdownloader.adapter.SavedVideoAdapter(getActivity(), items);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));
            // Only the empty branch makes messageLayout visible.
            messageLayout.setVisibility(View.VISIBLE);

            // Requires a network at creation time; the banner is never requested later.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadBannerAd();
            }
        }
        return itemView;
    }

    void loadBannerAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Set right after loadAd; the two callbacks below are the only places that change adView's
        // visibility.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the banner is hidden. Only onAdLoaded() sets it visible.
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

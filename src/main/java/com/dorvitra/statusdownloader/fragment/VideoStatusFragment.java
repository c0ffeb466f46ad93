/*
 * Shows the video statuses (.mp4 and .gif) of the WhatsApp Business status folder in a grid, or a
 * "no data" message when there are none. The list is read once in onCreateView and given to
 * BusinessVideoAdapter along with this fragment. The public loadInterstitialAd requests an
 * interstitial when online and displays it once it has loaded.
 */
package com.dorvitra.statusdownloader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.adapter.BusinessVideoAdapter;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import java.util.ArrayList;

public class VideoStatusFragment extends Fragment {

    /**
     * Filled with File objects from StatusFiles, where .gif files count as videos.
     */
    ArrayList<Object> statusList = new ArrayList<>();
    RecyclerView recyclerView;
    BusinessVideoAdapter adapter;
    TextView messageView;

    InterstitialAd interstitialAd;

    // Steps through every fifth position; the loop body is empty.
    private void scheduleAds() {
        for (int i = 5; i < statusList.size(); i += 5) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.videoRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);

        // "Video" takes the else branch in StatusFiles, so any value other than "Image" returns
        // this same list.
        statusList = StatusFiles.getWhatsAppStatuses("Bussiness", "Video");

        // Zero entries, including an unreadable folder, shows the message instead of the grid.
        if (statusList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            if (5 <= statusList.size()) {
                scheduleAds();
            }
            // recycleview  code
            adapter = new BusinessVideoAdapter(getActivity(), statusList, VideoStatusFragment.this);
            recyclerView.setAdapter(adapter);
            // AppUtils.GRID_SPAN_COUNT sets the grid's column count.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));
        }
        return rootView;
    }

    public void loadInterstitialAd() {
        // Makes no request when offline; each call creates a new InterstitialAd.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.admob_Interstitial_Ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void a() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("errorCode", "The interstitial wasn't loaded yet." + errorCode);
                }

                @Override
                public void c() {

                }

                @Override
                public void onAdLoaded() {
                    // show() is called only after isLoaded confirms the ad is ready.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void e() {
                }
            });
        }

    }
}

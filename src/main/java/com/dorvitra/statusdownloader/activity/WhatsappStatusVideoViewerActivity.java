/*
 * Plays one video from a list of status files in a VideoView, and the media controller's next and
 * previous buttons step through that list, wrapping at either end. onCreate picks the list through
 * StatusFiles using intent extras, reads the starting index from the "position" extra and starts
 * playback. It also registers a connectivity receiver, which onDestroy unregisters. The receiver's
 * callbacks load a banner when the network comes up and hide its container when it drops. An
 * interstitial is requested once at start if the device is online, and it is shown as soon as it
 * loads.
 */
package com.dorvitra.statusdownloader.activity;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.dorvitra.statusdownloader.utils.NetworkStateReceiver;

import java.util.ArrayList;

public class WhatsappStatusVideoViewerActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateListener {

    ImageView backButton;
    VideoView videoView;
    /**
     * Holds File objects returned by StatusFiles; each entry's toString() gives the path handed to
     * the VideoView, and position indexes into this list.
     */
    ArrayList<Object> statusList = new ArrayList<>();
    /**
     * Index of the video now playing; the prev/next listeners move it and wrap it, so it stays
     * within 0..size-1 while the list is non-empty.
     */
    int position;
    RelativeLayout adLayout;
    AdView adView;
    InterstitialAd interstitialAd;
    NetworkStateReceiver networkReceiver;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    // Steps through every fifth position; the loop body is empty.
    private void scheduleAds() {
        for (int i = 5; i < statusList.size(); i += 5) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);
        videoView = findViewById(R.id.videoView);
        adLayout = findViewById(R.id.lladview);
        adView = findViewById(R.id.adView);
        backButton = findViewById(R.id.backButton);
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.setListener(this);
        // Paired with unregisterReceiver in onDestroy; the two calls must stay balanced for this
        // activity instance.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Any exception during setup, such as a missing extra or an index past the end of the
        // list, lands in the catch below, which only shows a toast and leaves nothing playing.
        try {
            // "WhatAppORSaved" chooses the folder: "WhatApp" reads the live status folder and
            // "Save" reads the app's saved copies. "whatsAppType" picks the app variant, and a
            // file type other than "Image" makes StatusFiles return its video list.
            if (getIntent().getStringExtra("WhatAppORSaved").equals("WhatApp")) {
                statusList = StatusFiles.getWhatsAppStatuses(getIntent().getStringExtra("whatsAppType"), "");
            } else if (getIntent().getStringExtra("WhatAppORSaved").equals("Save")) {
                statusList = StatusFiles.getSavedStatuses(getIntent().getStringExtra("whatsAppType"), "");
            } else if (getIntent().getStringExtra("WhatAppORSaved").equals("")) {
                statusList = StatusFiles.getWhatsAppStatuses(getIntent().getStringExtra("whatsAppType"), "");
            } else if (getIntent().getStringExtra("WhatAppORSaved").equals("")) {
                statusList = StatusFiles.getSavedStatuses(getIntent().getStringExtra("whatsAppType"), "");
            }

            if (5 <= statusList.size()) {
                scheduleAds();
            }
            if (AppUtils.isNetworkAvailable(WhatsappStatusVideoViewerActivity.this)) {
                loadInterstitialAd();
            }
            // Bundle.getInt returns 0 when the "position" key is absent, so playback then starts
            // at the first video.
            position = getIntent().getExtras().getInt("position");
            // The controller is cleared before the new one is attached; the second argument false
            // builds it without fast-forward and rewind buttons.
            videoView.setMediaController(null);
            videoView.setVideoPath(statusList.get(position).toString());
            MediaController mediaController = new MediaController(this, false);
            videoView.setMediaController(mediaController);
            videoView.setFitsSystemWindows(true);
            // A timeout of 0 keeps the controller on screen until hide() is called instead of
            // letting it fade.
            mediaController.show(0);
            mediaController.setVisibility(View.VISIBLE);
            mediaController.setAnchorView(videoView);
            videoView.start();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            // The first listener handles "next" and the second handles "previous"; supplying them
            // makes the controller show its prev/next buttons.
            mediaController.setPrevNextListeners(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // Next wraps: with 4 videos, pressing it at position 3 returns to 0;
                            // otherwise position rises by one before the new path is loaded.
                            if (statusList.size() - 1 == position) {
                                position = 0;

                                Log.e("position", "+    +" + position);
                                videoView.setVideoPath(statusList.get(position).toString());
                                videoView.start();
                            } else {
                                // The increment happens inside the get() argument, so the field is
                                // updated and used in one step.
                                videoView.setVideoPath(statusList.get(position = position + 1).toString());
                                videoView.start();
                            }
                        }
                    },

                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // Previous wraps the other way: at position 0 with 4 videos it jumps
                            // to index 3.
                            if (position == 0) {
                                position = statusList.size() - 1;
                                videoView.setVideoPath(statusList.get(position).toString());
                                videoView.start();
                            } else {
                                videoView.setVideoPath(statusList.get(position = position - 1).toString());
                                videoView.start();
                            }
                        }
                    });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Fires on each connectivity-available broadcast; every call sends a new banner request
        // and attaches a new listener.
        loadBannerAd();
    }

    @Override
    public void onNetworkLost() {
        // Hides the whole ad container with GONE, so the layout collapses while offline.
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() to match the registration made in onCreate.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /** Load Banner AD */
    void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /** Check AD Callbacks */
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("errorCode", "errorCode" + errorCode);
                // A failed load makes the container INVISIBLE, so it keeps its space, unlike
                // onNetworkLost, which uses GONE.
                adLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    void loadInterstitialAd() {
        // Makes no request when offline; otherwise each call builds a new InterstitialAd and
        // replaces the field.
        if (AppUtils.isNetworkAvailable(WhatsappStatusVideoViewerActivity.this)) {
            interstitialAd = new InterstitialAd(this);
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
                    // Shows the interstitial the moment it finishes loading, over the video and
                    // with no user action; isLoaded guards against showing an ad that is not
                    // ready.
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

/*
 * Shows video status files in a RecyclerView, with banner ad rows wherever the shared list holds
 * an AdView. Each video row draws a still through Glide and opens the video viewer with its
 * adapter position. Its buttons copy the file to the save folder under "Bussiness" or share it as
 * a video, both reading the list at click time. A successful save also asks the owning
 * VideoStatusFragment to load an interstitial. Ad rows follow the adLoaded and loadedPosition rule
 * and log each request.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.WhatsappStatusVideoViewerActivity;
import com.dorvitra.statusdownloader.fragment.VideoStatusFragment;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

public class BusinessVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Object> items = new ArrayList();
    /**
     * An instance field, yet still a constant expression, so it can serve as a case label below.
     */
    final int BANNER_AD_VIEW_TYPE = 1;
    final static int VIDEO_VIEW_TYPE = 0;
    /**
     * Cast to VideoStatusFragment after a successful save, so callers pass that fragment type.
     */
    Fragment fragment;
    public BusinessVideoAdapter(Context context, ArrayList<Object> items, Fragment fragment) {
        this.items = items;
        this.context = context;

        adLoaded = new boolean[items.size()];
        for (int index = 0; index < adLoaded.length; index++) {
            adLoaded[index] = false;
        }
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type but 0 gets the banner layout; 0 gets the video row.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_states, parent, false);
            return new VideoViewHolder(view);
        }
    }

    /**
     * Declared after the constructor that fills it. Holds one flag per position, sized from the
     * list at construction, so ad positions must stay below that size.
     */
    boolean[] adLoaded;
    /**
     * Also used as the log message prefix, so the request for position 3 logs
     * BANNER_AD_VIEW_TYPE3.
     */
    private static final String TAG = "BANNER_AD_VIEW_TYPE";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        switch (getItemViewType(position)) {
            case VIDEO_VIEW_TYPE:
                VideoViewHolder viewHolder = (VideoViewHolder) vh;
                // Glide receives the list item itself, with no File cast, and draws a still of it
                // into the row's image view.
                Glide.with(context).load(items.get(position)).into(viewHolder.videoView);
                viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WhatsappStatusVideoViewerActivity.class);
                        intent.putExtra("WhatAppORSaved", "WhatApp");
                        intent.putExtra("whatsAppType", "Bussiness");
                        // The viewer gets the raw adapter position of the tapped row.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                viewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads the item at click time; the toast and interstitial run only if
                            // the copy does not throw, and any exception shows saving_failed.
                            StatusFiles.copyToSaveFolder((File) items.get(position), "Bussiness");
                            Toast.makeText(context, context.getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                            ((VideoStatusFragment) fragment).loadInterstitialAd();
                        } catch (Exception e) {
                            Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cast and read at click time, so the share uses the File now at this
                        // position, typed as video.
                        StatusFiles.shareFile((File) items.get(position), context, "video");
                    }
                });
                break;

            case BANNER_AD_VIEW_TYPE:

                final AdViewHolder adViewHolder = (AdViewHolder) vh;
                // Ads load until one succeeds at this position in this holder, and every attempt is
                // logged with the position. A failure keeps the flag false, so the next bind
                // retries.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position) {
                    Log.e(TAG, TAG + position);
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            adLoaded[position] = false;
                            adViewHolder.progressBar.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progressBar.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Reset so this holder counts as not loaded here until onAdLoaded records this
                    // position: a holder last loaded at 2 and rebound at 7 stays at -1 until
                    // success sets 7.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd((new AdRequest.Builder()).build());
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // An AdView in the list only marks an ad row; that object is never bound, since the holder
        // inflates its own.
        if (items.get(position) instanceof AdView) {
            return BANNER_AD_VIEW_TYPE;
        } else {
            return VIDEO_VIEW_TYPE;
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView videoView;
        ImageView saveButton;
        ImageView shareButton;

        public VideoViewHolder(View v) {
            super(v);
            videoView = v.findViewById(R.id.status_video);
            saveButton = v.findViewById(R.id.save_video);
            shareButton = v.findViewById(R.id.video_share);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;
        SpinKitView progressBar;
        // The position whose ad loaded into this AdView, or -1 since its last request.
        int loadedPosition = -1;

        AdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.adView);
            progressBar = v.findViewById(R.id.prograssAds);
        }
    }
}

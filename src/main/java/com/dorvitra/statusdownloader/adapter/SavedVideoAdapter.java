/*
 * Shows saved normal WhatsApp video statuses in a RecyclerView, with banner ad slots in the same
 * list. getItemViewType turns AdView entries into type 1 ad rows and other entries into type 0
 * video rows, and the create and bind methods follow that type. Video rows open the video viewer,
 * share, or delete, and a delete reloads the list from StatusFiles and rebinds everything. Each
 * banner slot is requested unless adLoaded at its position and the holder's loadedPosition both
 * show it already loaded there.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.WhatsappStatusVideoViewerActivity;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list of saved video Files and AdView markers. The delete handler swaps in a reloaded
     * list.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Per-position success flag for banner loads, sized once from the constructor's list.
     */
    private boolean[] adLoaded;

    public SavedVideoAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;
        adLoaded = new boolean[items.size()];
        for (int i = 0; i < adLoaded.length; i++) {
            adLoaded[i] = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets the saved-video row. Any other type, only 1 here, gets the banner container.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_video_states, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A slot that already loaded an ad skips both the listener and the request on
                // rebind to the holder that loaded it.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position) {
                    // Registered before loadAd so that this request's callbacks record the result
                    // for this position and holder.
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // On failure the flag stays false and the slot is requested again when
                            // next bound. The spinner shows, and the AdView turns INVISIBLE,
                            // keeping its space.
                            adLoaded[position] = false;
                            adViewHolder.progress.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Example: an ad at index 5 loads in holder H, setting adLoaded[5]
                            // true and H.loadedPosition to 5. A later bind of 5 to H sends
                            // nothing. A bind of 5 to another holder requests again.
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progress.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Cleared before the request so that, while it is pending, the holder matches
                    // no slot.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            case 0:
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Glide receives the raw entry, the saved video File for a type 0 row, and fills
                // the thumbnail from it.
                Glide.with(context).load(items.get(position)).into(videoViewHolder.thumbnail);
                videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start Activity
                        Intent intent = new Intent(context, WhatsappStatusVideoViewerActivity.class);
                        // Opens the video viewer on the saved list ("Save") of the "Normal" type
                        // with the adapter position, which counts ad rows.
                        intent.putExtra("WhatAppORSaved", "Save");
                        intent.putExtra("whatsAppType", "Normal");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                videoViewHolder.shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Exceptions from sharing are caught and logged. The third argument
                            // here is 1.
                            StatusFiles.shareToWhatsApp(context, (File) items.get(position), 1);
                        } catch (Exception e) {
                            Log.e("Exception", "" + e);
                        }
                    }
                });
                videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the entry currently at this position as a "video".
                        StatusFiles.shareFile((File) items.get(position), context, "video");
                    }
                });
                videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the clicked entry through StatusFiles, passing "Normal" and
                        // "Image". It then reloads with getSavedStatuses("Normal", "") and calls
                        // notifyDataSetChanged, so every row rebinds against the new list.
                        StatusFiles.deleteStatus((File) items.get(position), "Normal", "Image");
                        items = StatusFiles.getSavedStatuses("Normal", "");
                        notifyDataSetChanged();
                    }
                });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only an AdView entry makes an ad row. Every other entry is bound as a video.
        if (items.get(position) instanceof AdView) {
            return 1;
        }
        return 0;
    }

    /**
     * Holds the thumbnail and the WhatsApp-share, share and delete icons of a saved-video row.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView shareWhatsappButton;
        ImageView shareButton;
        ImageView deleteButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.status_video);
            shareWhatsappButton = itemView.findViewById(R.id.share_video_whatsup);
            shareButton = itemView.findViewById(R.id.video_share);
            deleteButton = itemView.findViewById(R.id.delete_video_save);
        }
    }

    /**
     * Wraps the banner AdView and its spinner. loadedPosition below records which slot this AdView
     * last filled.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;
        SpinKitView progress;
        // The position whose ad loaded into this AdView, or -1 since its last request.
        int loadedPosition = -1;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            progress = itemView.findViewById(R.id.prograssAds);
        }
    }
}

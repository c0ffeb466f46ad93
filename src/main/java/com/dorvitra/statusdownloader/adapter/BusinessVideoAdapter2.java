/*
 * Shows saved WhatsApp Business video statuses in a RecyclerView, with banner ad slots mixed into
 * the same list. getItemViewType makes any AdView entry type 1 and everything else type 0.
 * onCreateViewHolder inflates the matching row, and onBindViewHolder either wires the video row's
 * buttons or requests a banner into the holder's own AdView. Ad state is split between the
 * adapter-wide adLoaded array, indexed by position, and each AdViewHolder's loadedPosition. A slot
 * is requested again unless both agree. Deleting a video reloads the list from StatusFiles and
 * rebinds every row.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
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

public class BusinessVideoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed list: File entries become video rows, and AdView entries only mark where an ad row
     * goes, since binding never reads the AdView itself. The delete handler replaces this
     * reference with a freshly loaded list.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private Context context;
    /**
     * One flag per position, set true only by a successful ad load. Its length is fixed in the
     * constructor from the list size at that moment.
     */
    private boolean[] adLoaded;

    public BusinessVideoAdapter2(Context context, ArrayList<Object> items) {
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
        // Type 0 gets the saved-video row layout. Any other type gets the banner container, and
        // getItemViewType only produces 1 as the other type.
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
            case 0:
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Glide receives the raw list entry, which for a type 0 row is the saved video's
                // File, and loads it into the thumbnail view.
                Glide.with(context).load(items.get(position)).into(videoViewHolder.thumbnail);
                videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start Activity
                        Intent intent = new Intent(context, WhatsappStatusVideoViewerActivity.class);
                        // The viewer gets "Save" and the business type, plus the adapter position,
                        // which counts ad slots too. For example, with an AdView at index 1, the
                        // next video is sent as position 2.
                        intent.putExtra("WhatAppORSaved", "Save");
                        intent.putExtra("whatsAppType", "Bussiness");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                videoViewHolder.shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception from sharing is caught and dropped, so a failed share
                        // changes nothing on screen. The third argument here is 2, where the other
                        // adapters in this package pass 1.
                        try {
                            StatusFiles.shareToWhatsApp(context, (File) items.get(position), 2);
                        } catch (Exception e) {
                        }
                    }
                });
                videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatusFiles.shareFile((File) items.get(position), context, "video");
                    }
                });
                videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry is looked up at click time, using the position captured at
                        // bind time. After deleting, the list is rebuilt from StatusFiles, and
                        // notifyDataSetChanged rebinds every row, which gives each listener its
                        // new position.
                        StatusFiles.deleteStatus((File) items.get(position), "", "");
                        items = StatusFiles.getSavedStatuses("Bussiness", "Video");
                        notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // Once a slot has loaded an ad, rebinding it to the holder that loaded it sends no
                // new request, and that AdView is left as it is.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position) {
                    // The listener is attached before loadAd so that this request's callbacks
                    // write into this position's flag and this holder's views.
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // On failure the flag stays false, so the next bind of this slot sends
                            // a fresh request. The spinner stays visible, and INVISIBLE keeps the
                            // AdView's space in the row.
                            adLoaded[position] = false;
                            adViewHolder.progress.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Example: an AdView at index 4 bound to holder H loads, so
                            // adLoaded[4] becomes true and H.loadedPosition becomes 4. Binding 4
                            // to H again sends nothing. Binding 4 to another holder whose
                            // loadedPosition is -1 requests again.
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progress.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Cleared before the request so that, until this one loads, the holder no
                    // longer claims the position it showed before, and a rebind there requests
                    // again.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the entry's class decides the row type, so an AdView at any index becomes an ad
        // row.
        if (items.get(position) instanceof AdView) {
            return 1;
        }
        return 0;
    }

    /**
     * Holds the thumbnail and the three action icons of a saved-video row, looked up once when the
     * row is inflated.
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
     * Wraps the banner container's AdView and its spinner. The same AdView serves whichever ad
     * slot this holder is bound to.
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

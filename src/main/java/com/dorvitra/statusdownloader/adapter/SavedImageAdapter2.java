/*
 * Shows saved normal WhatsApp image statuses in a RecyclerView, with banner ad slots mixed into
 * the list. getItemViewType makes AdView entries type 1 and all others type 0. onCreateViewHolder
 * and onBindViewHolder use that type to inflate and fill either a saved-image row or a banner row.
 * Image rows open the viewer, share, or delete. A delete reloads the saved "Normal"/"Image" list
 * and rebinds everything. Banners are requested unless both the adLoaded flag for the position and
 * the holder's loadedPosition show an ad already loaded there.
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
import com.dorvitra.statusdownloader.activity.WhatsappStatusImageViewerActivity;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list of saved image Files and AdView markers, replaced by a reloaded list after each
     * delete.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Success flag per position, set by onAdLoaded and cleared by onAdFailedToLoad. Its length
     * comes from the list size at construction.
     */
    private boolean[] adLoaded;

    public SavedImageAdapter2(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;
        adLoaded= new boolean[items.size()];
        for (int i= 0; i<adLoaded.length; i++){
            adLoaded[i]= false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates the saved-image row. The other type produced, 1, inflates the banner
        // container.
        if (viewType == 0){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_save_image_states, viewGroup, false);
            viewHolder = new ImageViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.banner_ad_container, viewGroup, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A slot marked loaded is not requested again when it is rebound to the holder that
                // loaded it.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position){
                    // Attached before loadAd so that the result of this request updates this slot
                    // and this holder.
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Failure keeps the slot unloaded, so it is requested again on its
                            // next bind. The spinner stays visible, and the AdView is INVISIBLE.
                            adLoaded[position] = false;
                            adViewHolder.progress.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Example: slot 2 loads in holder H, so adLoaded[2] is true and
                            // H.loadedPosition is 2. Rebinding 2 to H keeps the ad without a
                            // request. Binding 2 to a fresh holder requests one.
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progress.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Reset first so the holder claims no position until this request loads.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            case 0:
                final ImageViewHolder  imageViewHolder =(ImageViewHolder) holder;
                // Used only for the thumbnail. The listeners below look the entry up again at
                // click time by position.
                File file = (File) items.get(position);
                Glide.with(context).load(file).into(imageViewHolder.thumbnail);
                imageViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WhatsappStatusImageViewerActivity.class);
                        // Opens the viewer on the saved list ("Save") of the "Normal" type. The
                        // position includes ad slots, so an image after one ad at index 0 is sent
                        // as 1.
                        intent.putExtra("WhatAppORSaved", "Save");
                        intent.putExtra("whatsAppType", "Normal");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                imageViewHolder.shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Exceptions from sharing are caught and logged, so the row stays as
                            // it was.
                            StatusFiles.shareToWhatsApp(context, (File) items.get(position),1);
                        } catch (Exception e) {
                            Log.e("Exception", "" + e);
                        }
                    }
                });
                imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the entry currently at this position as an "image".
                        StatusFiles.shareFile((File) items.get(position), context, "image");
                    }
                });
                imageViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the entry at this position, then reloads the saved
                        // "Normal"/"Image" list. notifyDataSetChanged rebinds every row so
                        // positions and listeners match the new list.
                        StatusFiles.deleteStatus((File) items.get(position), "Normal", "Image");
                        items = StatusFiles.getSavedStatuses("Normal", "Image");
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An AdView entry at any index marks an ad row. Every other entry is bound as an image
        // File.
        if (items.get(position)instanceof AdView){
            return 1;
        }
        return 0;
    }

    /**
     * Holds the thumbnail and the share, WhatsApp-share and delete icons of a saved-image row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView shareWhatsappButton;
        ImageView shareButton;
        ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.status_image);
            shareWhatsappButton = itemView.findViewById(R.id.share_imag_save_whatsup);
            shareButton = itemView.findViewById(R.id.img_share);
            deleteButton = itemView.findViewById(R.id.delete_imag_save_whatsup);
        }
    }

    /**
     * Wraps the banner AdView and its spinner, plus the position this AdView last loaded for.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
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

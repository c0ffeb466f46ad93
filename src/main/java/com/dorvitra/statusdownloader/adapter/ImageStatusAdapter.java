/*
 * Lists WhatsApp image statuses as thumbnails in a RecyclerView, with banner ad slots in the same
 * list. getItemViewType turns AdView entries into type 1 ad rows and all other entries into type 0
 * image rows. onCreateViewHolder inflates the layout for each type, and onBindViewHolder fills it.
 * Image rows open the viewer, copy the file into the save folder, or share it. Saving also asks
 * the hosting fragment, which must be an InterstitialImageFragment, to load an interstitial.
 * Banner rows request an ad unless adLoaded and the holder's loadedPosition show it already loaded
 * there.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.WhatsappStatusImageViewerActivity;
import com.dorvitra.statusdownloader.fragment.InterstitialImageFragment;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

public class ImageStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Used only by the save action, which casts it to InterstitialImageFragment.
     */
    private Fragment fragment;
    /**
     * Per-position flag for a successful banner load, sized from the list passed to the
     * constructor.
     */
    private boolean[] adLoaded;

    public ImageStatusAdapter(Context context, ArrayList<Object> items, Fragment fragment) {
        this.items = items;
        this.context = context;
        adLoaded = new boolean[items.size()];
        for (int i =0; i<adLoaded.length; i++){
            adLoaded[i]= false;
        }
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets the image-status row. Every other type, which is only 1 here, gets the
        // banner container.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_status_new, viewGroup, false);
            viewHolder = new ImageViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_container, viewGroup, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A slot whose ad already loaded sends no new request when it is rebound to the
                // holder that loaded it.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position){
                    // Set before loadAd so that this request's callbacks update this position's
                    // flag and this holder's spinner and AdView.
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load leaves the flag false, so the slot is requested again
                            // on its next bind. The spinner shows, and the AdView goes INVISIBLE
                            // but keeps its space.
                            adLoaded[position] = false;
                            adViewHolder.progress.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Example: slot 6 loads in holder H, giving adLoaded[6] true and
                            // H.loadedPosition 6. Rebinding 6 to H skips the request. Binding 6 to
                            // a holder showing -1 or another position sends a new one.
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progress.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Reset before each request so the holder does not count as loaded for an
                    // older position while this request is pending.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            case 0:
                final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // The File is read once at bind time and captured by the listeners below, so
                // clicks act on the file that was bound.
                final File file = (File) items.get(position);
                Glide.with(context).load(file).into(imageViewHolder.thumbnail);
                imageViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start Activity
                        Intent intent = new Intent(context, WhatsappStatusImageViewerActivity.class);
                        // Opens the viewer on the live ("WhatApp") list of the "Normal" type. The
                        // position passed counts ad rows, so with an ad at index 0 the first image
                        // is position 1.
                        intent.putExtra("WhatAppORSaved", "WhatApp");
                        intent.putExtra("whatsAppType", "Normal");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                imageViewHolder.shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // This button saves rather than shares. It copies the file into the
                            // "Normal" save folder, shows a toast, then asks the fragment for an
                            // interstitial. An exception in any step, including the cast on the
                            // next line, shows the saving-failed toast, even if the copy already
                            // succeeded.
                            StatusFiles.copyToSaveFolder(file, "Normal");
                            Toast.makeText(context, context.getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                            ((InterstitialImageFragment)fragment).loadInterstitialAd();
                        } catch (Exception e) {
                            Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the bound file to StatusFiles as an "image" share.
                        StatusFiles.shareFile(file, context, "image");

                    }
                });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An entry is an ad row only when it is an AdView. Every File, or any other object, is an
        // image row.
        if (items.get(position)instanceof AdView){
            return 1;
        }
        return 0;
    }

    /**
     * Holds the thumbnail and the two action icons of an image row, looked up once at inflation.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail ;
        ImageView shareWhatsappButton;
        ImageView shareButton;

        ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.status_image);
            shareWhatsappButton = itemView.findViewById(R.id.share_image_whatsup);
            shareButton = itemView.findViewById(R.id.img_share);
        }
    }

    /**
     * Wraps the banner AdView and its spinner. loadedPosition below is the per-holder half of the
     * ad-loaded check.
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

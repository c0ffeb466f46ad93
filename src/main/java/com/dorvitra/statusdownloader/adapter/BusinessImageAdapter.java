/*
 * Shows image status files in a RecyclerView, with banner ad rows placed wherever the shared list
 * holds an AdView. Every other item is cast to File and drawn with Glide. An image row opens the
 * image viewer with its adapter position. Its buttons copy the file to the save folder under the
 * type "Bussiness" or share it as an image. A save also asks the owning ImageStatusFragment to
 * load an interstitial. Ad rows request a banner per position. The adLoaded array, sized once in
 * the constructor, and each AdViewHolder's loadedPosition decide together whether a bind sends a
 * new request.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dorvitra.statusdownloader.activity.WhatsappStatusImageViewerActivity;
import com.dorvitra.statusdownloader.fragment.ImageStatusFragment;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

public class BusinessImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Taken by reference from the caller; its order of Files and AdView markers defines every
     * adapter position.
     */
    private ArrayList<Object> items = new ArrayList();
    /**
     * One flag per adapter position, set once an ad there has loaded; it is sized from the list at
     * construction, so any ad position must stay below that size.
     */
    private boolean[] adLoaded;
    /**
     * Cast to ImageStatusFragment after a successful save, so callers pass that fragment type.
     */
    Fragment fragment;
    private final static int BANNER_AD_VIEW_TYPE = 1;
    private final static int IMAGE_VIEW_TYPE = 0;

    public BusinessImageAdapter(Context context, ArrayList<Object> items, Fragment fragment) {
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
        // Any view type other than 0, which is IMAGE_VIEW_TYPE, gets the banner layout and an
        // AdViewHolder.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_status_new, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        switch (getItemViewType(position)) {
            case IMAGE_VIEW_TYPE:
                final ImageViewHolder viewHolder = (ImageViewHolder) vh;
                // Every non-AdView item must be a File, or this cast throws ClassCastException.
                final File file = (File) items.get(position);
                Glide.with(context).load(file).into(viewHolder.imageView);
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extras carry fixed source and type strings for the viewer and the
                        // tapped adapter position, a count that includes ad rows before it.
                        Intent intent = new Intent(context, WhatsappStatusImageViewerActivity.class);
                        intent.putExtra("WhatAppORSaved", "WhatApp");
                        intent.putExtra("whatsAppType", "Bussiness");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
                // Reads items.get(position) at click time, so it copies whatever File sits at that
                // position then.
                viewHolder.whatsappShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The success toast and interstitial request run only if
                            // copyToSaveFolder returns without throwing; any exception in this try
                            // shows saving_failed.
                            StatusFiles.copyToSaveFolder((File) items.get(position), "Bussiness");
                            Toast.makeText(context, context.getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                            ((ImageStatusFragment) fragment).loadInterstitialAd();
                        } catch (Exception ex) {
                            try {
                                Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the File captured when this row was bound, typed as an image.
                        StatusFiles.shareFile(file, context, "image");
                    }
                });
                break;

            case BANNER_AD_VIEW_TYPE:

                final AdViewHolder adViewHolder = (AdViewHolder) vh;
                // Ads are requested only until one loads for this position in this holder. A failed
                // load leaves the flag false, so the next bind tries again.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position) {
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
                    // Cleared before each request so a recycled holder stops matching its old
                    // position: one that loaded at 4 and is rebound at 9 holds -1 until onAdLoaded
                    // sets 9.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd((new AdRequest.Builder()).build());
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the item's runtime class; an AdView in the list just marks an
        // ad row, while the holder shows the AdView inflated from its own layout.
        if (items.get(position) instanceof AdView) {
            return BANNER_AD_VIEW_TYPE;
        } else {
            return IMAGE_VIEW_TYPE;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView whatsappShareButton;
        ImageView shareButton;

        ImageViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.status_image);
            whatsappShareButton = v.findViewById(R.id.share_image_whatsup);
            shareButton = v.findViewById(R.id.img_share);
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

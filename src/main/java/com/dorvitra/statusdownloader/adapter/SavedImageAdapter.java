/*
 * Lists saved image files in a RecyclerView, with banner ad rows wherever the list holds an
 * AdView. An image row opens the image viewer at the file's index among the "Bussiness" saved
 * images. Its buttons share the file to WhatsApp, share it as an image or delete it. A delete
 * rereads the saved images through StatusFiles.getSavedStatuses, replaces the adapter's list and
 * redraws every row. Ad rows load one banner per position, tracked by adLoaded and each
 * AdViewHolder's loadedPosition, and retry on every bind until one loads.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as the caller's list, but a delete replaces it with a list read from storage; after
     * that, the caller's list is no longer shared.
     */
    private ArrayList<Object> items = new ArrayList();
    /**
     * Instance constants; onCreateViewHolder compares against IMAGE_VIEW_TYPE, so any other type
     * inflates the banner layout.
     */
    private final int IMAGE_VIEW_TYPE = 0, BANNER_AD_VIEW_TYPE = 1;
    /**
     * One flag per position, sized from the list given at construction; ad positions must stay
     * below that size.
     */
    private boolean[] adLoaded;

    public SavedImageAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;

        adLoaded = new boolean[items.size()];
        for (int index = 0; index < adLoaded.length; index++) {
            adLoaded[index] = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != IMAGE_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_image_states, parent, false);
            return new SavedImageViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        switch (getItemViewType(position)) {

            case IMAGE_VIEW_TYPE:
                final SavedImageViewHolder viewHolder = (SavedImageViewHolder) vh;
                // Non-ad items must be Files. This captured File serves the viewer lookup, while
                // the share and delete buttons reread the list when clicked.
                final File file = (File) items.get(position);
                Glide.with(context).load(file).into(viewHolder.imageView);
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WhatsappStatusImageViewerActivity.class);
                        // The source extra here is "Save". The index comes from indexOf, which
                        // matches by File.equals, so it compares paths and gives -1 if the file is
                        // no longer in storage.
                        intent.putExtra("WhatAppORSaved", "Save");
                        intent.putExtra("whatsAppType", "Bussiness");
                        // Ad rows share this list but not the viewer's, so the viewer gets the
                        // file's place among the saved files.
                        intent.putExtra("position", StatusFiles.getSavedStatuses("Bussiness", "Image").indexOf(file));
                        context.startActivity(intent);
                    }
                });
                viewHolder.shareSavedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item at click time before handing it to shareToWhatsApp.
                        StatusFiles.shareToWhatsApp(context, (File) items.get(position), 2);
                    }
                });

                viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusFiles.shareFile((File) items.get(position), context, "image");
                    }
                });
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the File found at this position when clicked.
                        StatusFiles.deleteStatus((File) items.get(position), "", "");
                        // The whole list is reloaded rather than one entry removed, so items then
                        // holds exactly what getSavedStatuses returns. notifyDataSetChanged
                        // rebinds every row because each position after the deleted one has
                        // shifted.
                        items = StatusFiles.getSavedStatuses("Bussiness", "Image");
                        notifyDataSetChanged();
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
                    // Set to -1 before requesting, so a recycled holder that last loaded at 1 and
                    // is now bound at 5 does not count as loaded until onAdLoaded writes 5.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd((new AdRequest.Builder()).build());
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the runtime class decides the type; the AdView in the list is a marker, and the
        // holder shows its own inflated AdView.
        if (items.get(position) instanceof AdView) {
            return BANNER_AD_VIEW_TYPE;
        } else {
            return IMAGE_VIEW_TYPE;
        }
    }

    class SavedImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView shareSavedButton;
        ImageView shareButton;
        ImageView deleteButton;

        public SavedImageViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.status_image);
            shareSavedButton = v.findViewById(R.id.share_imag_save_whatsup);
            shareButton = v.findViewById(R.id.img_share);
            deleteButton = v.findViewById(R.id.delete_imag_save_whatsup);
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

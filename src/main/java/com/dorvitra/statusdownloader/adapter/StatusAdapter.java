/*
 * Binds each File of the list to a thumbnail cell with three actions. Tapping the picture opens
 * the video viewer at that row. Save copies the file into the Normal save folder and then asks the
 * host fragment for an interstitial ad. Share hands the file to StatusFiles as a video. The list
 * is kept as given, not copied, so the fragment's later changes show once it notifies the adapter.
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
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.WhatsappStatusVideoViewerActivity;
import com.dorvitra.statusdownloader.fragment.InterstitialVideoFragment;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of WhatsApp "Normal" status videos. Its fragment puts no ads into the list, so every entry
 * is a File.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.VideoViewHolder> {
    private Context context;
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Host fragment, cast to InterstitialVideoFragment after each successful save.
     */
    Fragment fragment;

    public StatusAdapter(Context context, ArrayList<Object> items, Fragment fragment) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_states, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, final int position) {
        // Any entry that is not a File would fail this cast, so the list must hold Files only.
        final File file = (File) items.get(position);
        // Glide decodes the file off the main thread and sets the picture when it is ready,
        // replacing any earlier load into this reused cell.
        Glide.with(context).load(file).into(viewHolder.videoView);
        viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer reloads the same folder's videos and plays the one at this position.
                Intent intent = new Intent(context, WhatsappStatusVideoViewerActivity.class);
                intent.putExtra("WhatAppORSaved", "WhatApp");
                intent.putExtra("whatsAppType", "Normal");
                // This is the position bound here. With row 2 tapped, the viewer opens at index 2
                // of the list it reads itself, so both lists must come out in the same order.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        viewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the copy throws, neither the saved toast nor the ad call runs; the
                    // failure toast shows instead.
                    StatusFiles.copyToSaveFolder(file, "Normal");
                    Toast.makeText(context, context.getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                    ((InterstitialVideoFragment) fragment).loadInterstitialAd();
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusFiles.shareFile(file, context, "video");
            }
        });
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
}

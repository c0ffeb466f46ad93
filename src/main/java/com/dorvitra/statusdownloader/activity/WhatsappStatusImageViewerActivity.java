/*
 * Reads the source, folder type and position extras, loads that folder's images through
 * StatusFiles, and shows them in a ViewPager2 opened at that position. Any failure along the way
 * leaves the pager without an adapter and shows the error toast. The back button only finishes the
 * activity.
 */
package com.dorvitra.statusdownloader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.adapter.ImageViewerPagerAdapter;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.util.ArrayList;

/**
 * Pages through the status images of one folder, starting at the tapped one. It reads the same
 * extras as the video viewer.
 */
public class WhatsappStatusImageViewerActivity extends AppCompatActivity {

    ImageView backButton;
    ViewPager2 viewPager;
    /**
     * Starts empty, so a source extra other than the two handled leaves zero items and the
     * position check below fails for every position.
     */
    ArrayList<Object> statusList = new ArrayList<>();
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // As in the video viewer, a missing extra or a bad position lands in the catch and shows a
        // toast.
        try {
            if (getIntent().getStringExtra("WhatAppORSaved").equals("WhatApp")) {
                statusList = StatusFiles.getWhatsAppStatuses(getIntent().getStringExtra("whatsAppType"), "Image");
            } else if (getIntent().getStringExtra("WhatAppORSaved").equals("Save")) {
                statusList = StatusFiles.getSavedStatuses(getIntent().getStringExtra("whatsAppType"), "Image");
            }
            // getInt gives 0 when the key is absent, so a missing position opens the first image
            // if there is one.
            position = getIntent().getExtras().getInt("position");
            // ViewPager2 would quietly clamp a position outside the list.
            if (position < 0 || position >= statusList.size()) {
                throw new IndexOutOfBoundsException("position " + position);
            }
            viewPager.setAdapter(new ImageViewerPagerAdapter(this, statusList));
            // With false the page shows at once instead of being scrolled to from page 0.
            viewPager.setCurrentItem(position, false);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }
    }
}

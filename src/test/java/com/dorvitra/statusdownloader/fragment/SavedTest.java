/*
 * Checks the two saved sections against files written into the app's save folders through
 * StatusFilesTest.folder: the counts in the image and video grids, opening the viewer, deleting,
 * and the extra ad row in the Business image grid. section grants AppUtils.PERMISSIONS before the
 * activity is built, since the grant has to be in place when setup() runs. It then selects the
 * navigation item and idles the main looper. row reads a row's view from the RecyclerView;
 * findViewHolderForAdapterPosition gives null for a position that has not been laid out, so a row
 * off screen must be scrolled to first.
 */
package com.dorvitra.statusdownloader.fragment;

import static com.dorvitra.statusdownloader.storage.StatusFilesTest.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.MainActivity;
import com.dorvitra.statusdownloader.activity.WhatsappStatusImageViewerActivity;
import com.dorvitra.statusdownloader.adapter.BusinessVideoAdapter2;
import com.dorvitra.statusdownloader.adapter.SavedImageAdapter;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    static MainActivity section(int itemId) {
        // Granted on the application before setup(), so the activity sees the permissions from its
        // first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View row(RecyclerView grid, int position) {
        // Throws NullPointerException if the position has not been laid out, since the view holder
        // is then null.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void whatsAppSavedListsOpensAndDeletes() throws Exception {
        // Two .jpg files and three video-grid files: the .gif is listed with the two .mp4 files,
        // so the counts below are 2 and 3.
        File dir = folder("Whats_Status_Downloader/WhatsApp", "a.jpg", "b.jpg", "c.mp4", "d.gif", "e.mp4");
        MainActivity main = section(R.id.nav_whatsapp_saved);
        RecyclerView images = main.findViewById(R.id.imageRecyclerView);
        RecyclerView videos = main.findViewById(R.id.videoRecyclerView);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(3, videos.getAdapter().getItemCount());

        // Clicks the second image, which should start the image viewer with the "Save" extra that
        // marks a saved file.
        row(images, 1).findViewById(R.id.status_image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WhatsappStatusImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Save", intent.getStringExtra("WhatAppORSaved"));

        // Deleting the first row must remove it from both the adapter and the disk: 2 .jpg files
        // become 1 in each.
        row(images, 0).findViewById(R.id.delete_imag_save_whatsup).performClick();
        // Runs the deletion's posted work before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(1, dir.list((d, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void businessSavedHasAdRowAndVideoDeleteReloads() throws Exception {
        // The Business app must be installed, or the section shows its message layout instead of
        // the grids.
        PackageInfo business = new PackageInfo();
        business.packageName = AppUtils.appPackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(business);
        // Six .jpg files, plus one .mp4 and one .gif for the video grid, eight files in all.
        File dir = folder("Whats_Status_Downloader/WhatsAppBusiness", "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "a.mp4", "b.gif");
        MainActivity main = section(R.id.nav_business_saved);

        RecyclerView images = main.findViewById(R.id.imageRecyclerView);
        assertTrue(images.getAdapter() instanceof SavedImageAdapter);
        // Seven rows for six images, because one row is an ad: view type 1 at position 5 and type
        // 0 for the file at 6.
        assertEquals(7, images.getAdapter().getItemCount());
        assertEquals(1, images.getAdapter().getItemViewType(5));
        assertEquals(0, images.getAdapter().getItemViewType(6));
        // The file after the ad row is the sixth file, at 5 in the viewer's list.
        images.scrollToPosition(6);
        // Lets the scroll lay out position 6 so that row() finds its view holder.
        shadowOf(Looper.getMainLooper()).idle();
        row(images, 6).findViewById(R.id.status_image).performClick();
        assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("position", -1));

        RecyclerView videos = main.findViewById(R.id.videoRecyclerView);
        assertTrue(videos.getAdapter() instanceof BusinessVideoAdapter2);
        // Deleting the first video row leaves one video, and the folder drops from 8 files to 7.
        row(videos, 0).findViewById(R.id.delete_video_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(7, dir.list().length);
    }
}

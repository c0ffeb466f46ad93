/*
 * Robolectric tests that go from a tap in the WhatsApp status grids to the image and video viewers
 * and back, and that check the viewers' error toast. Each test lays out its files with
 * StatusFilesTest.folder. tap launches MainActivity with permissions granted and returns the
 * intent its grid started, and the test then builds that intent into the viewer itself.
 */
package com.dorvitra.statusdownloader.activity;

import static com.dorvitra.statusdownloader.storage.StatusFilesTest.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.adapter.ImageViewerPagerAdapter;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Opens the WhatsApp statuses section, taps the row's view and returns the started intent. */
    static Intent tap(int gridId, int position, int viewId) {
        // Granted first so the section shows its grids instead of the permission message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(gridId);
        // Only rows laid out after idling have a view holder, so a position off screen makes this
        // throw NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // Robolectric records startActivity instead of launching, so the intent is read back here.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Builds the viewer for the WhatsApp folder and returns the toast it shows. */
    static String toast(Class<? extends Activity> type, String source, int position) {
        Intent intent = new Intent().putExtra("whatsAppType", "Normal").putExtra("position", position);
        if (source != null) {
            intent.putExtra("WhatAppORSaved", source);
        }
        // Cleared so that a toast from an earlier build can't be taken for this one's.
        ShadowToast.reset();
        Robolectric.buildActivity(type, intent).setup();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tappedImageOpensViewerAtItsPosition() throws Exception {
        folder("WhatsApp/Media/.Statuses", "a.jpg", "b.jpg", "c.jpg", "d.mp4");
        Intent intent = tap(R.id.imageRecyclerView, 1, R.id.status_image);
        assertEquals(WhatsappStatusImageViewerActivity.class.getName(), intent.getComponent().getClassName());

        Activity viewer = Robolectric.buildActivity(WhatsappStatusImageViewerActivity.class, intent).setup().get();
        ViewPager2 pager = viewer.findViewById(R.id.viewPager);
        // With three images in the grid (d.mp4 is not one of them), tapping row 1 opens the viewer
        // on page 1 of 3.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter() instanceof ImageViewerPagerAdapter);
        assertEquals(3, pager.getAdapter().getItemCount());
        viewer.findViewById(R.id.backButton).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tappedVideoPlaysAndNextPreviousWrap() throws Exception {
        folder("WhatsApp/Media/.Statuses", "a.mp4", "b.gif", "c.mp4", "d.jpg");
        // The expected order is taken from StatusFiles rather than from the file names.
        List<Object> videos = StatusFiles.getWhatsAppStatuses("Normal", "");
        Intent intent = tap(R.id.videoRecyclerView, 2, R.id.status_video);
        assertEquals(WhatsappStatusVideoViewerActivity.class.getName(), intent.getComponent().getClassName());

        Activity viewer = Robolectric.buildActivity(WhatsappStatusVideoViewerActivity.class, intent).setup().get();
        VideoView video = viewer.findViewById(R.id.videoView);
        assertEquals(videos.get(2).toString(), shadowOf(video).getVideoPath());
        // MediaController keeps its next and previous listeners in private fields, read here by
        // reflection so they can be pressed without a rendered controller.
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        View.OnClickListener next = ReflectionHelpers.getField(controller, "mNextListener");
        View.OnClickListener previous = ReflectionHelpers.getField(controller, "mPrevListener");
        // From index 2, next wraps to 0, so the list holds three videos. Previous from 0 wraps
        // back to 2, and pressed once more it goes to 1.
        next.onClick(null);
        assertEquals(videos.get(0).toString(), shadowOf(video).getVideoPath());
        previous.onClick(null);
        assertEquals(videos.get(2).toString(), shadowOf(video).getVideoPath());
        previous.onClick(null);
        assertEquals(videos.get(1).toString(), shadowOf(video).getVideoPath());
        viewer.findViewById(R.id.backButton).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewersToastErrorForMissingExtraOrPositionOutsideList() throws Exception {
        folder("WhatsApp/Media/.Statuses", "a.mp4", "b.jpg");
        String error = RuntimeEnvironment.getApplication().getString(R.string.imageviewer_error);
        // With no source extra, the video viewer fails on the missing value and must show the
        // toast.
        assertEquals(error, toast(WhatsappStatusVideoViewerActivity.class, null, 0));
        // The folder holds one video and one image, so position 1 is past the end for both
        // viewers.
        assertEquals(error, toast(WhatsappStatusVideoViewerActivity.class, "WhatApp", 1));
        assertEquals(error, toast(WhatsappStatusImageViewerActivity.class, "WhatApp", 1));
    }
}

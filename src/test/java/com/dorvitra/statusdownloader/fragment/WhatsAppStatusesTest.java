/*
 * Drives the WhatsApp and Business status sections of the main activity against folders written
 * with StatusFilesTest.folder, where each file holds its own name. The @Before method grants the
 * permissions and installs the Business app, so every section shows its grids. start builds a new
 * activity and selects a section, and it must run before grid or click, which read the activity
 * field. click returns the toast raised by one button press. Tests then check the saved files'
 * lengths, the chooser intents and the package that saved rows share to.
 */
package com.dorvitra.statusdownloader.fragment;

import static com.dorvitra.statusdownloader.storage.StatusFilesTest.folder;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.MainActivity;
import com.dorvitra.statusdownloader.adapter.StatusAdapter;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusesTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until start runs, and replaced each time start runs, so grid and click always act on
     * the latest section.
     */
    MainActivity activity;

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS);
        PackageInfo business = new PackageInfo();
        business.packageName = AppUtils.appPackage;
        // With the Business app installed, both Business sections list files instead of showing
        // their message.
        shadowOf(app.getPackageManager()).installPackage(business);
    }

    void start(int section) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(section);
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    // Clicks the button on the grid's first row; answers the toast that the click showed.
    String click(int gridId, int buttonId) {
        // Clears earlier toasts so that the text returned belongs to this click; if the click
        // shows no toast, null is returned.
        ShadowToast.reset();
        // Acts on row 0 only, so each test arranges for the file it wants to be first in its grid.
        grid(gridId).findViewHolderForAdapterPosition(0).itemView.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tabsListImagesAndVideos() throws Exception {
        // Two images (a.jpg, b.jpg) and two videos (c.mp4, d.gif); e.txt matches neither grid.
        folder("WhatsApp/Media/.Statuses", "a.jpg", "b.jpg", "c.mp4", "d.gif", "e.txt");
        start(R.id.nav_whatsapp);
        assertEquals(2, grid(R.id.imageRecyclerView).getAdapter().getItemCount());
        RecyclerView videos = grid(R.id.videoRecyclerView);
        assertTrue(videos.getAdapter() instanceof StatusAdapter);
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsNoData() {
        // No status folder was written, so the section has nothing to list and shows the no_data
        // text in messagedisplay.
        start(R.id.nav_whatsapp);
        assertEquals(app.getString(R.string.no_data), ((TextView) activity.findViewById(R.id.messagedisplay)).getText().toString());
    }

    @Test
    public void saveButtonsCopyIntoTheAppsFolder() throws Exception {
        File statuses = folder("WhatsApp/Media/.Statuses", "a.jpg", "c.mp4");
        folder("WhatsApp Business/Media/.Statuses", "b.jpg");
        // Root of the app's save folders, with one subfolder for each app, WhatsApp and
        // WhatsAppBusiness.
        File saved = new File(Environment.getExternalStorageDirectory(), "Whats_Status_Downloader");
        String ok = app.getString(R.string.story_saved);
        start(R.id.nav_whatsapp);
        assertEquals(ok, click(R.id.imageRecyclerView, R.id.share_image_whatsup));
        assertEquals(ok, click(R.id.videoRecyclerView, R.id.save_video));
        // Each file holds its own name, so "a.jpg" is 5 bytes, and a length of 5 shows that the
        // whole content was copied.
        assertEquals(5, new File(saved, "WhatsApp/a.jpg").length());
        assertEquals(5, new File(saved, "WhatsApp/c.mp4").length());

        // The grid is not reloaded, so row 0 still points at a.jpg; saving it again finds no
        // source and must toast saving_failed.
        new File(statuses, "a.jpg").delete();
        assertEquals(app.getString(R.string.saving_failed), click(R.id.imageRecyclerView, R.id.share_image_whatsup));

        // A new activity on the Business section, whose save goes to WhatsAppBusiness rather than
        // WhatsApp.
        start(R.id.nav_business);
        assertEquals(ok, click(R.id.imageRecyclerView, R.id.share_image_whatsup));
        assertEquals(5, new File(saved, "WhatsAppBusiness/b.jpg").length());
    }

    @Test
    public void shareButtonsStartChoosers() throws Exception {
        File statuses = folder("WhatsApp/Media/.Statuses", "a.jpg", "c.mp4");
        start(R.id.nav_whatsapp);
        // The toast is ignored; the chooser that the click started is read from the activity's
        // shadow instead.
        click(R.id.imageRecyclerView, R.id.img_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, which holds the MIME type
        // and stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The receiving app opens the stream by its file: URI.
        assertEquals(Uri.fromFile(new File(statuses, "a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(R.id.videoRecyclerView, R.id.video_share);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void savedRowsShareToTheirWhatsApp() throws Exception {
        folder("Whats_Status_Downloader/WhatsApp", "a.jpg");
        folder("Whats_Status_Downloader/WhatsAppBusiness", "b.jpg");
        int[] sections = {R.id.nav_whatsapp_saved, R.id.nav_business_saved};
        // The share from each saved section is addressed to its own app: index 0 to WhatsApp,
        // index 1 to the Business package.
        String[] packages = {"com.whatsapp", AppUtils.appPackage};
        for (int i = 0; i < 2; i++) {
            start(sections[i]);
            // The share button on a saved row, which differs from the share button on the status
            // grid.
            click(R.id.imageRecyclerView, R.id.share_imag_save_whatsup);
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], share.getPackage());
            assertEquals("file", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
    }
}

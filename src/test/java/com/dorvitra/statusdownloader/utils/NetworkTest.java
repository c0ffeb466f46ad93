/*
 * Tests how screens react to connectivity and checks three AppUtils helpers. receivers counts the
 * registered receivers that listen for CONNECTIVITY_ACTION. The first test opens the video viewer
 * on a status file, then drops the active network and broadcasts the change, and expects the ad
 * area to hide. The second test expects every section to register exactly one such receiver while
 * its view exists and to remove it when detached. The last test checks that hasPermissions needs
 * every permission, that isAppAvailable follows installation, and that a disconnected network
 * counts as unavailable.
 */
package com.dorvitra.statusdownloader.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.MainActivity;
import com.dorvitra.statusdownloader.activity.WhatsappStatusVideoViewerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow changes the active network that the app code reads.
     */
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    int receivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Only receivers whose filter has the connectivity action are counted, so receivers
            // for other broadcasts do not change the result.
            count += wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void videoViewerHidesAdAreaWhenNetworkIsLost() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // An empty file is enough: the viewer only needs a file at position 0 in the WhatsApp
        // status folder.
        new File(statuses, "c.mp4").createNewFile();
        Intent intent = new Intent(app, WhatsappStatusVideoViewerActivity.class)
                .putExtra("WhatAppORSaved", "WhatApp").putExtra("whatsAppType", "Normal").putExtra("position", 0);
        Activity viewer = Robolectric.buildActivity(WhatsappStatusVideoViewerActivity.class, intent).setup().get();
        View adArea = viewer.findViewById(R.id.lladview);
        // Robolectric reports a connected network by default, so the ad area starts out visible.
        assertEquals(View.VISIBLE, adArea.getVisibility());

        // A null active network means there is no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast to registered receivers, which happens only when the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adArea.getVisibility());
    }

    @Test
    public void sectionReceiverLivesWithItsView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (int item : new int[] {R.id.nav_whatsapp, R.id.nav_business_saved, R.id.nav_business, R.id.nav_whatsapp_saved}) {
            navigation.setSelectedItemId(item);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one: switching sections must not leave an earlier section's receiver
            // registered.
            assertEquals(1, receivers());
            // Detaching destroys the section's view but not the section.
            Fragment section = fragments.findFragmentById(R.id.section_container);
            // commitNow runs the detach at once, so the count just below sees its effect.
            fragments.beginTransaction().detach(section).commitNow();
            assertEquals(0, receivers());
            // Reattached so that the section is whole again before the next item is selected.
            fragments.beginTransaction().attach(section).commitNow();
        }
    }

    @Test
    public void appUtilsChecks() {
        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS[0]);
        // Only the first permission is granted, so the check must fail.
        assertFalse(AppUtils.hasPermissions(app, AppUtils.PERMISSIONS));
        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS[1]);
        shadowOf(app).denyPermissions(AppUtils.PERMISSIONS[0]);
        // Now only the second is granted, and the result is still false: every permission is
        // required.
        assertFalse(AppUtils.hasPermissions(app, AppUtils.PERMISSIONS));

        assertFalse(AppUtils.isAppAvailable(app, AppUtils.appPackage));
        PackageInfo business = new PackageInfo();
        business.packageName = AppUtils.appPackage;
        shadowOf(app.getPackageManager()).installPackage(business);
        assertTrue(AppUtils.isAppAvailable(app, AppUtils.appPackage));

        assertTrue(AppUtils.isNetworkAvailable(app));
        // An active network in the DISCONNECTED state must also count as unavailable, not only a
        // null network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isNetworkAvailable(app));
    }
}

/*
 * Robolectric tests of the launcher activity. They start it through the manifest's launch intent,
 * switch bottom navigation items, and inspect which fragment sits in section_container. They also
 * check whether a section shows its message layout or its main layout, and which page class its
 * pager shows first. The helpers idle the main looper after each step because fragment commits run
 * there later.
 */
package com.dorvitra.statusdownloader.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.StatusApp;
import com.dorvitra.statusdownloader.fragment.*;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    void start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest names another launcher, since every test here depends on
        // MainActivity being it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment select(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.section_container);
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    // The fragment whose view the section's pager shows first.
    Fragment firstPage() {
        return FragmentManager.findFragment(((ViewPager) activity.findViewById(R.id.container)).getChildAt(0));
    }

    @Test
    public void launcherStartsAppAndEachItemShowsItsSection() {
        start();
        assertTrue(app instanceof StatusApp);
        // Read by reflection: non-null shows OneSignal's static settings were filled in by the
        // time the activity was up.
        assertNotNull(ReflectionHelpers.getStaticField(OneSignal.class, "settings"));
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals(4, menu.size());
        assertTrue(select(menu.getItem(0).getItemId()) instanceof HomeFragment2);
        Class<?>[] sections = {HomeFragment2.class, BannerHomeFragment.class, HomeFragment.class, SavedFragment.class};
        // Going from item 3 down to 0, each step selects an item other than the one showing, so
        // every check sees a section newly replaced. The last step repeats item 0.
        for (int i = 3; i >= 0; i--) {
            assertEquals(sections[i], select(menu.getItem(i).getItemId()).getClass());
        }
    }

    @Test
    public void withoutPermissionAsksAndShowsTabsAfterGrant() {
        start();
        // No permission was granted, so onCreate must have asked for exactly the shared storage
        // list.
        assertArrayEquals(AppUtils.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.VISIBLE, visibility(R.id.rlMessage));
        assertEquals(View.GONE, visibility(R.id.rlMain));

        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS);
        // Robolectric does not answer the request itself, so the test calls the callback. Request
        // code 1 and results of 0 (PackageManager.PERMISSION_GRANTED) mirror a user allowing both.
        activity.onRequestPermissionsResult(1, AppUtils.PERMISSIONS, new int[] {0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.rlMain));
    }

    @Test
    public void grantedSectionsKeepTheirOwnPagesWhenSwitched() {
        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS);
        start();
        int[] sections = {R.id.nav_whatsapp, R.id.nav_whatsapp_saved};
        Class<?>[] pages = {InterstitialImageFragment.class, NormalImageFragment.class};
        // Four selections alternate the two sections twice, so a section shown a second time must
        // still get its own first page, not the other's.
        for (int i = 0; i < 4; i++) {
            select(sections[i % 2]);
            assertEquals(View.VISIBLE, visibility(R.id.rlMain));
            assertEquals(pages[i % 2], firstPage().getClass());
        }
    }
}

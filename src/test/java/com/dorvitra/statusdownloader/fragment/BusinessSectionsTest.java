/*
 * Checks that both Business sections of the main activity show their tabs only while the Business
 * app is installed, and otherwise show the message layout. sectionsShowTabs selects each section
 * in the bottom navigation and checks rlMain and rlMessage. The test first runs it with nothing
 * installed. It then installs a package named AppUtils.appPackage through Robolectric's package
 * manager and runs it again on the same activity, so a section must check for the app each time it
 * is shown, not once at start-up.
 */
package com.dorvitra.statusdownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.activity.MainActivity;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessSectionsTest {

    /**
     * Built once per test method, because JUnit makes a new instance for each one; setup() takes
     * the activity through create, start and resume.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // Shows each Business section in turn: its tabs, or else its message layout.
    void sectionsShowTabs(boolean tabs) {
        for (int section : new int[] {R.id.nav_business, R.id.nav_business_saved}) {
            ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(section);
            // Runs the work that the selection posted to the main looper, so the views checked
            // below belong to the newly shown section.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs ? View.VISIBLE : View.GONE, activity.findViewById(R.id.rlMain).getVisibility());
            if (!tabs) {
                assertEquals(View.VISIBLE, activity.findViewById(R.id.rlMessage).getVisibility());
            }
        }
    }

    @Test
    public void tabsOnlyWithBusinessInstalled() {
        sectionsShowTabs(false);
        // Only packageName is set, which is enough for the package manager to report the app as
        // installed.
        PackageInfo business = new PackageInfo();
        business.packageName = AppUtils.appPackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(business);
        sectionsShowTabs(true);
    }
}

/*
 * Keeps one section fragment at a time in section_container and replaces it whenever a bottom
 * navigation item is chosen. showSection maps the item to a fragment class. onCreate wires the
 * listener, shows the current item's section on a fresh start, and asks for the storage
 * permissions if any is missing. When the permission answer arrives, the current section is made
 * anew so that it reads storage again.
 */
package com.dorvitra.statusdownloader.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.fragment.BannerHomeFragment;
import com.dorvitra.statusdownloader.fragment.HomeFragment;
import com.dorvitra.statusdownloader.fragment.HomeFragment2;
import com.dorvitra.statusdownloader.fragment.SavedFragment;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Launcher: shows one section at a time, picked from the bottom navigation, and asks for storage
 * access, which the WhatsApp sections wait for.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code handed to requestPermissions. The result callback never checks it.
     */
    static final int PERMISSION_REQUEST = 1;

    BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigationView = findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showSection(item.getItemId());
                return true;
            }
        });
        // On recreation the fragment manager restores the section that was showing, so a replace
        // here would only build a second one.
        if (savedInstanceState == null) {
            showSection(navigationView.getSelectedItemId());
        }
        // The request comes after the section is placed, so the section is already showing while
        // the system dialog is up.
        if (!AppUtils.hasPermissions(this, AppUtils.PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, AppUtils.PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    /**
     * Every call builds a new fragment. Any id not matched below, the default item included, gets
     * HomeFragment2. commit() runs later on the main looper, so the new section is not yet in
     * place when this returns.
     */
    void showSection(int itemId) {
        Fragment section;
        if (itemId == R.id.nav_whatsapp_saved) {
            section = new BannerHomeFragment();
        } else if (itemId == R.id.nav_business) {
            section = new HomeFragment();
        } else if (itemId == R.id.nav_business_saved) {
            section = new SavedFragment();
        } else {
            section = new HomeFragment2();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.section_container, section).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A section reads storage when its view is made, so the current one is made again.
        showSection(navigationView.getSelectedItemId());
    }
}

/*
 * Builds the home screen. When AppUtils reports that the target app package is installed, it shows
 * a two-tab pager of image and video status lists. Otherwise it hides the pager, shows a message
 * layout and, if the device is online, loads a banner. A connectivity receiver is registered on
 * the hosting activity in onCreateView and unregistered in onDestroyView, so the two calls pair up
 * once per view, and each network-available event reloads the banner.
 */
package com.dorvitra.statusdownloader.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.dorvitra.statusdownloader.utils.NetworkStateReceiver;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements NetworkStateReceiver.NetworkStateListener {

    View rootView;
    LinearLayout mainLayout;
    RelativeLayout messageLayout;
    AdView adView;
    NetworkStateReceiver networkReceiver;

    @Override
    public void onDestroyView() {
        // Goes through getActivity() because the receiver was registered on the activity; this
        // must be the same instance that onCreateView created.
        getActivity().unregisterReceiver(networkReceiver);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        ViewPager viewPager = rootView.findViewById(R.id.container);
        mainLayout = rootView.findViewById(R.id.rlMain);
        messageLayout = rootView.findViewById(R.id.rlMessage);
        adView = rootView.findViewById(R.id.adView);
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.setListener(this);
        // A new receiver is created and registered each time the view is rebuilt, which is why
        // onDestroyView must always remove it.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (AppUtils.isAppAvailable(getActivity(), AppUtils.appPackage)) {
            mainLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            // The child fragment manager keeps the tab fragments scoped to this fragment rather
            // than to the activity.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            // These two listeners keep tabs and pages in step in both directions: swiping selects
            // the matching tab, and tapping a tab scrolls the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // Excludes the pager from the save/restore pass that the parent view hierarchy
            // dispatches.
            viewPager.setSaveFromParentEnabled(false);
        } else {
            mainLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            // Only the message branch requests a banner at creation; the pager branch waits for a
            // network callback.
            if (AppUtils.isNetworkAvailable(getActivity())) loadBannerAd();
        }

        return rootView;
    }

    @Override
    public void onNetworkAvailable() {
        // Requests a banner on every connectivity-available event, whichever layout is showing.
        loadBannerAd();
    }

    @Override
    public void onNetworkLost() {

    }

    /**
     * Load Banner AD
     */
    void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /** Check AD Callbacks */
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("errorCode", "errorCode" + errorCode);
                // Failure collapses the AdView with GONE; a later successful load sets it VISIBLE
                // again.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pager adapter that returns the image and video tabs.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both lists are filled in the same order, so index 0 holds the image tab and its title,
         * and index 1 the video tab and its title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            fragments.add(new ImageStatusFragment());
            titles.add(HomeFragment.this.getString(R.string.tab_image));
            fragments.add(new VideoStatusFragment());
            titles.add(HomeFragment.this.getString(R.string.tab_video));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in the constructor, so the adapter hands out the same two
            // fragment objects every time.
            return fragments.get(position);
        }

        /**
         * Has to equal the number of entries added in the constructor, or getItem and getPageTitle
         * would index past the lists.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }
}

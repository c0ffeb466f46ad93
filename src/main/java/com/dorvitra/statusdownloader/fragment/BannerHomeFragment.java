/*
 * Builds a home screen that shows a two-tab pager of image and video fragments when the app's
 * required permissions are granted. Without those permissions it shows a message layout instead,
 * and loads a banner ad only if the network is available. A connectivity broadcast receiver is
 * registered against the activity, with this fragment as its listener, each time the view is
 * created. It is unregistered when the view is destroyed, so those two steps must stay paired. The
 * inner adapter supplies the tab pages and their titles from two parallel lists.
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

public class BannerHomeFragment extends Fragment implements NetworkStateReceiver.NetworkStateListener{

    View rootView;
    LinearLayout mainLayout;
    RelativeLayout messageLayout;
    AdView adView;
    /**
     * Created anew in each onCreateView, and the same instance is passed to unregisterReceiver in
     * onDestroyView, so this field must not be replaced between the two calls.
     */
    NetworkStateReceiver networkReceiver;

    @Override
    public void onDestroyView() {
        // Removes the receiver that onCreateView registered; unregistering a receiver that was
        // never registered throws IllegalArgumentException, so this relies on onCreateView having
        // run for this view.
        getActivity().unregisterReceiver(networkReceiver);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        TabLayout tablayout = rootView.findViewById(R.id.tabs);
        final ViewPager viewPager = rootView.findViewById(R.id.container);
        mainLayout = rootView.findViewById(R.id.rlMain);
        messageLayout = rootView.findViewById(R.id.rlMessage);
        adView = rootView.findViewById(R.id.adView);

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.setListener(BannerHomeFragment.this);
        // Registered on the activity rather than the fragment, so it stays registered after this
        // view is gone unless onDestroyView removes it.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The permission check alone decides which layout is visible; the pager and tabs are only
        // wired up in the granted branch.
        if (AppUtils.hasPermissions(getActivity(), AppUtils.PERMISSIONS)) {
            mainLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new BannerHomeTabAdapter(getChildFragmentManager()));
            // This listener and the one on the next line link pager and tabs both ways: swiping
            // selects the matching tab, and tapping a tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
            tablayout.addOnTabSelectedListener( new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // Keeps the pager's own state out of the state saved and restored with its parent's
            // view hierarchy.
            viewPager.setSaveFromParentEnabled(false);
        } else {
            mainLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            // The banner is only requested on the message screen, and only when a network is
            // available at creation time.
            if (AppUtils.isNetworkAvailable(getActivity())) {
                loadBannerAd();
            }
        }

        return rootView;
    }

    /**
     * Both network callbacks are empty, so connectivity changes leave the screen exactly as
     * onCreateView built it.
     */
    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {

    }


    public class BannerHomeTabAdapter extends FragmentPagerAdapter {

        /**
         * Parallel to titles: index 0 is the image tab and index 1 is the video tab, and getItem
         * and getPageTitle read the same index.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public BannerHomeTabAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            fragments.add(new NormalImageFragment());
            titles.add(getString(R.string.tab_image));
            fragments.add(new NormalVideoFragment());
            titles.add(getString(R.string.tab_video));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two entries added in the constructor; adding a tab without
            // changing this count leaves the new tab unreachable.
            return 2;
        }
    }

    void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached right after loadAd, and only its callbacks change the banner's
        // visibility.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the banner is hidden. Only onAdLoaded() makes it visible again.
                Log.e("errorCode", "errorCode" + errorCode);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

        });
    }
}

/*
 * Builds a home screen whose two tabs hold InterstitialImageFragment and
 * InterstitialVideoFragment. When the required permissions are granted, it wires a pager and tab
 * bar together; otherwise it shows a message layout. A connectivity receiver is registered with
 * this fragment as listener in onCreateView and unregistered in onDestroyView. Its callbacks are
 * empty, so network changes do not alter the screen.
 */
package com.dorvitra.statusdownloader.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.utils.AppUtils;
import com.dorvitra.statusdownloader.utils.NetworkStateReceiver;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends Fragment implements NetworkStateReceiver.NetworkStateListener{

    View rootView;
    LinearLayout mainLayout;
    RelativeLayout messageLayout;
    /**
     * The same instance registered in onCreateView must reach unregisterReceiver in onDestroyView.
     */
    NetworkStateReceiver networkReceiver;

    @Override
    public void onDestroyView() {
        // Unregisters before calling super; this depends on onCreateView having registered this
        // receiver, since removing an unregistered receiver throws.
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
        AdView adView = rootView.findViewById(R.id.adView);

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.setListener(HomeFragment2.this);
        // Registered on the host activity, so only the call in onDestroyView ends delivery to this
        // fragment.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Without the permissions, the pager gets no adapter and stays hidden, and no ad is
        // requested on the message screen.
        if (AppUtils.hasPermissions(getActivity(), AppUtils.PERMISSIONS)) {
            mainLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new HomeTabAdapter(getChildFragmentManager()));
            // Together with the next line, this keeps pager page and selected tab in sync in both
            // directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
            tablayout.addOnTabSelectedListener( new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // The pager's state is left out of its parent's saved view state.
            viewPager.setSaveFromParentEnabled(false);
        } else {
            mainLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * Left empty, like onNetworkLost, so the layout chosen at creation is not revisited.
     */
    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {

    }


    public class HomeTabAdapter extends FragmentPagerAdapter {

        /**
         * Parallel to titles; positions 0 and 1 map to the image and video tabs.
         */
        private final List<Fragment>
                fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public HomeTabAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            fragments.add(new InterstitialImageFragment());
            titles.add(getString(R.string.tab_image));
            fragments.add(new InterstitialVideoFragment());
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
            // Must match the number of fragments added in the constructor; getItem and
            // getPageTitle index both lists by this range.
            return 2;
        }
    }
}

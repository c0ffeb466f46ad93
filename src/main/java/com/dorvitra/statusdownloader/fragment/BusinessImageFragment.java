/*
 * Lists saved statuses of the "Bussiness" image kind in a grid, or shows a no-data message when
 * there are none. Once at least five items are loaded, an AdView object is spliced into the list
 * after every five entries. The mixed list of files and AdViews is then handed to the adapter.
 */
package com.dorvitra.statusdownloader.fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import java.util.ArrayList;

public class BusinessImageFragment extends Fragment {
    TextView messageView;

    RecyclerView recyclerView;
    com.dorvitra.statusdownloader.adapter.SavedImageAdapter adapter;

    /**
     * Holds status entries and AdView objects together, which is why the element type is Object.
     */
    ArrayList<Object> items = new ArrayList<>();


    private void insertAds() {

        // The list grows as views are inserted, and the bound is rechecked each pass: with 12
        // items, views go in at 5 (size 13) and 10 (size 14), then the loop stops at 15.
        for (int i = 5; i < items.size(); i += 5) {
            AdView mNativeAd = new AdView(getActivity());
            items.add(i, mNativeAd); // Insert ads into the ArrayList.
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.imageRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);

        recyclerView.setHasFixedSize(true);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        // Installs a VM policy built with no checks enabled; it replaces any earlier VM-wide
        // policy for the whole process, not just this fragment.
        StrictMode.setVmPolicy(builder.build());

        items = StatusFiles.getSavedStatuses("Bussiness", "Image");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            // With fewer than five items, the loop in insertAds would never run.
            if (5 <= items.size()) {
                insertAds();
            }

            adapter = new com.dorvitra.statusdownloader.adapter.SavedImageAdapter(getActivity(), items);
            recyclerView.setAdapter(adapter);
            // The grid uses AppUtils.GRID_SPAN_COUNT columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));

        } else {
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));


        }

        return rootView;
    }
}

/*
 * Lists saved statuses of the "Bussiness" video kind in a grid through BusinessVideoAdapter2, or
 * shows a no-data message when the list is empty. The view is built once in onCreateView from a
 * single call to StatusFiles.getSavedStatuses.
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

import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.adapter.BusinessVideoAdapter2;
import com.dorvitra.statusdownloader.storage.StatusFiles;
import com.dorvitra.statusdownloader.utils.AppUtils;

import java.util.ArrayList;

public class BusinessVideoFragment extends Fragment {
    TextView messageView;

    RecyclerView recyclerView;
    BusinessVideoAdapter2 adapter;

    /**
     * Declared as Object so the list type matches what the adapter is given.
     */
    ArrayList<Object> items = new ArrayList<>();


    private void insertAds() {

        // Nothing is placed at the ad positions.
        for (int i = 5; i < items.size(); i += 5) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.videoRecyclerView);
        messageView = rootView.findViewById(R.id.messagedisplay);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        // Sets a VM policy with no checks enabled; this replaces the process-wide policy, not one
        // scoped to this fragment.
        StrictMode.setVmPolicy(builder.build());

        // Whatever this call returns replaces the list outright, and its size alone picks the
        // branch below.
        items = StatusFiles.getSavedStatuses("Bussiness", "Video");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            // insertAds is only reached when there are at least five items.
            if (5 <= items.size()) {
                insertAds();
            }
            adapter = new BusinessVideoAdapter2(getActivity(), items);
            recyclerView.setAdapter(adapter);
            // Column count comes from AppUtils.GRID_SPAN_COUNT.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppUtils.GRID_SPAN_COUNT));
        } else {
            // On an empty list, the grid is hidden and the message view shows the no_data string.
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.no_data));


        }
        return rootView;
    }
}

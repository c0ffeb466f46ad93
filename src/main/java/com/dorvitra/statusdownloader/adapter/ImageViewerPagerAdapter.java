/*
 * Binds a list of status images and banner ad slots for an image viewer, using the view_pager
 * layout variants. File entries become zoomable PhotoView items with a WhatsApp-share and a share
 * button, and AdView entries become banner items. getItemViewType sorts entries into type 0 and
 * type 1, onCreateViewHolder inflates the layout for each, and onBindViewHolder loads the image or
 * requests a banner. A banner is requested again unless adLoaded for the position and the holder's
 * loadedPosition both show it already loaded there.
 */
package com.dorvitra.statusdownloader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorvitra.statusdownloader.R;
import com.dorvitra.statusdownloader.storage.StatusFiles;

import java.io.File;
import java.util.List;

public class ImageViewerPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given and never reassigned; this adapter has no delete action.
     */
    private final List<Object> items;
    private final Context context;
    /**
     * One flag per position for a successful banner load, sized from the list at construction.
     */
    private boolean[] adLoaded;

    public ImageViewerPagerAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        adLoaded= new boolean[items.size()];
        for (int i= 0; i<adLoaded.length; i++){
            adLoaded[i]= false;
        }
        Log.e("strings " , " strings " +adLoaded);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only AdView entries become banner items. Every other entry is treated as an image File
        // when bound.
        if (items.get(position) instanceof AdView){
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 uses the image layout made for the viewer, and type 1 uses the matching banner
        // container.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_image_status_new_view_pager, viewGroup, false);
            viewHolder = new PhotoViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_container_view_pager, viewGroup, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A page whose ad already loaded sends no new request on rebind to the holder that
                // loaded it.
                if (!adLoaded[position] || adViewHolder.loadedPosition != position) {
                    // Attached before loadAd so that this request's outcome lands on this position
                    // and this holder.
                    adViewHolder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed page keeps its flag false and is requested again when bound
                            // next. The spinner stays visible, and the AdView is INVISIBLE.
                            adLoaded[position] = false;
                            adViewHolder.progress.setVisibility(View.VISIBLE);
                            adViewHolder.adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Example: the page at index 3 loads in holder H, so adLoaded[3] is
                            // true and H.loadedPosition is 3. Returning to page 3 in H sends no
                            // new request.
                            adLoaded[position] = true;
                            adViewHolder.loadedPosition = position;
                            adViewHolder.progress.setVisibility(View.INVISIBLE);
                            adViewHolder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Cleared before requesting so that, while this load is pending, the holder
                    // matches no position and any rebind requests again.
                    adViewHolder.loadedPosition = -1;
                    adViewHolder.adView.loadAd(new AdRequest.Builder().build());
                }
                break;
            case 0:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // Read at bind time and captured, so both buttons act on the file shown on this
                // item.
                final File file = (File) items.get(position);
                // Glide loads the file into the PhotoView, which provides zoom and pan on the
                // image.
                Glide.with(context).load(file).into(photoViewHolder.photoView);
                photoViewHolder.shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the bound file to StatusFiles with 1 as the third argument.
                        StatusFiles.shareToWhatsApp(context, file, 1);
                    }
                });
                photoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusFiles.shareFile(file, context, "image");
                    }
                });
                break;
        }
    }

    /**
     * Holds the zoomable image and the two share icons of an image item.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        PhotoView photoView;
        ImageView shareWhatsappButton;
        ImageView shareButton;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imageviewer);
            shareWhatsappButton = itemView.findViewById(R.id.share_image_whatsup);
            shareButton = itemView.findViewById(R.id.img_share);
        }
    }

    /**
     * Wraps the viewer's banner AdView and its spinner, plus the position it last loaded for.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdView adView;
        SpinKitView progress;
        // The position whose ad loaded into this AdView, or -1 since its last request.
        int loadedPosition = -1;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            progress = itemView.findViewById(R.id.prograssAds);
        }
    }
}

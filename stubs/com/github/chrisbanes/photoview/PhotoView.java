/*
 * Stand-in for com.github.chrisbanes PhotoView, which no registry here serves: an ImageView that
 * hands its zooming on to the served io.getstream:photoview, whose own PhotoView is final.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {

    PhotoViewAttacher attacher;

    /**
     * Only this constructor exists, unlike the library's PhotoView, which can also be built from a
     * Context alone.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        // The attacher draws the image through the view's matrix.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}

/*
 * Stand-in for the outside image-zoom library, which can't be had here: it hands pinch and
 * double-tap zoom on to PhotoView's PhotoViewAttacher, whose OnPhotoTapListener and
 * OnMatrixChangedListener it inherits. The callers set the static limits after construction, so
 * they are applied at each gesture.
 */
package com.imagezoom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {
    public static float MAX_ZOOM = 3.0f;
    public static float MIN_ZOOM = 1.0f;

    public ImageAttacher(ImageView imageView) {
        super(imageView);
        setOnDoubleTapListener(new DefaultOnDoubleTapListener(this) {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms to MAX_ZOOM, the next one back to MIN_ZOOM.
                setScale(getScale() < (MIN_ZOOM + MAX_ZOOM) / 2 ? MAX_ZOOM : MIN_ZOOM, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        setScaleLevels(MIN_ZOOM, (MIN_ZOOM + MAX_ZOOM) / 2, MAX_ZOOM);
        return super.onTouch(v, ev);
    }
}

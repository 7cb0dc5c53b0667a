/*
 * Shows one full-size image in a zoomable ImageView. With arguments, it picks the drawable named
 * p_<paragraph>_big. Without them, it decodes the drawable struct_<n>, where n is the integer
 * resource BigStructure, and keeps that bitmap so onDestroyView can recycle it. usingSimpleImage
 * then attaches an ImageAttacher with zoom limits of 1x to 2x.
 */
package com.alletix.articles.alletix.fragmenets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alletix.articles.alletix.R;
import com.imagezoom.ImageAttacher;

public class bigPictureFragment extends Fragment {
    private Bitmap bitBitmap;
    private ImageView mImaView;
    private int paragraph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // An absent key reads as 0, so paragraph 0 would be looked up.
            paragraph = getArguments().getInt("paragraph");
        }
        View v = inflater.inflate(R.layout.fragment_big_picture,container, false);
        mImaView = (ImageView) v.findViewById(R.id.imageContainer);
        if (getArguments() != null) {
            // The drawable is found by building its name; for example, paragraph 4 gives p_4_big.
            mImaView.setImageResource(getResources().getIdentifier("p_"+paragraph+"_big","drawable",getActivity().getPackageName()));
        }else{
            int nStruct = getResources().getInteger(R.integer.BigStructure);
            // Only this path fills bitBitmap, so only a bitmap decoded here is recycled later.
            bitBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("struct_"+nStruct,"drawable",getActivity().getPackageName()));
            mImaView.setImageBitmap(bitBitmap);

        }
        usingSimpleImage(mImaView);
        return v;
    }

//  Освобождение ссылки на bitmap для вызова сборщика мусора
    public void onDestroyView(){
        // Null when the image came from the argument path, in which case nothing is recycled.
        if (bitBitmap!=null){
            bitBitmap.recycle();
            bitBitmap=null;
        }
        super.onDestroyView();
        System.gc();
    }

    private void usingSimpleImage(ImageView imageView) {
        ImageAttacher mAttacher = new ImageAttacher(imageView);
        // MAX_ZOOM and MIN_ZOOM are static, so these limits apply to every ImageAttacher;
        // descriptionTextFragment sets MAX_ZOOM to 3.0f when it builds its own view.
        ImageAttacher.MAX_ZOOM = 2.0f; // Double the current Size
        ImageAttacher.MIN_ZOOM = 1.0f;
        MatrixChangeListener mMaListener = new MatrixChangeListener();
        mAttacher.setOnMatrixChangeListener(mMaListener);
        PhotoTapListener mPhotoTap = new PhotoTapListener();
        mAttacher.setOnPhotoTapListener(mPhotoTap);
    }

    /**
     * Registered with the attacher, but its callback does nothing, so taps on the picture have no
     * effect.
     */
    private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {
        public PhotoTapListener() {
            super();
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {
        }
    }

    /**
     * Registered with the attacher, but zoom and pan changes are not acted on.
     */
    private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {
        public MatrixChangeListener() {
            super();
        }

        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }
}

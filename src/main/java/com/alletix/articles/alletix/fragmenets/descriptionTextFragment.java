/*
 * Shows the bundled structure page in a WebView, together with a zoomable image that fades in,
 * plus the same three-level text-size menu as GrammarFragment. The stored size level sets the zoom
 * when the view is built. onPrepareOptionsMenu checks the matching item, and onOptionsItemSelected
 * saves a new level and applies it to the loaded page. Unlike GrammarFragment, it leaves the
 * host's action bar and title alone.
 */
package com.alletix.articles.alletix.fragmenets;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;
import com.imagezoom.ImageAttacher;

public class descriptionTextFragment extends Fragment{
	/**
	 * Despite the name, this is a WebView; it is set in onCreateView and used again by
	 * onOptionsItemSelected.
	 */
	WebView tvDescription;
	ImageView descriptionImage;

	public descriptionTextFragment() {
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the menu callbacks below to run at all.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_description_text, container, false);
        tvDescription = (WebView) v.findViewById(R.id.textView2);
        tvDescription.getSettings().setBuiltInZoomControls(false);
        tvDescription.getSettings().setDefaultTextEncodingName("utf-8");
        tvDescription.getSettings().setUseWideViewPort(false);
        tvDescription.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        final WebSettings webSettings = tvDescription.getSettings();
        // Levels 0, 1 and 2 give zooms of 100%, 125% and 150%; an unsaved level reads as 0.
        webSettings.setTextZoom(100 + 25 * size);
        tvDescription.loadUrl("file:///android_asset/html/structure.html");


        descriptionImage = (ImageView)v.findViewById(R.id.imageView);
        // The image stays hidden during the 800 ms offset, then goes from transparent to opaque
        // over 200 ms, so it is fully shown about one second after the animation starts.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartOffset(800);
        animation.setDuration(200);
        // The zoom handler is attached before the fade starts, so the image can be zoomed as soon
        // as it appears.
        usingSimpleImage(descriptionImage);
        descriptionImage.startAnimation(animation);

      return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_text_size, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int size = settings.LoadFontSize();
        // A stored value outside 0 to 2 leaves every item unchecked.
        switch (size){
            case 0: menu.findItem(R.id.menu_item1).setChecked(true);break;
            case 1: menu.findItem(R.id.menu_item2).setChecked(true);break;
            case 2: menu.findItem(R.id.menu_item3).setChecked(true);break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // -1 stands for any item that is not a size choice; such items skip the save and the zoom
        // change.
        int size = -1;
        switch (item.getItemId()){
            case R.id.menu_item1: size = 0; break;
            case R.id.menu_item2: size = 1; break;
            case R.id.menu_item3: size = 2; break;
        }
        if (size >=0) {
            settings.SaveFontSize(size);
            final WebSettings webSettings = tvDescription.getSettings();
            webSettings.setTextZoom(100 + 25 * size);
        }
        return super.onOptionsItemSelected(item);
    }

    public void usingSimpleImage(ImageView imageView){
        ImageAttacher mAttacher = new ImageAttacher(imageView);
        // This static limit replaces the 2.0f that bigPictureFragment sets, for every
        // ImageAttacher, until one of them sets it again.
        ImageAttacher.MAX_ZOOM = 3.0f;
        ImageAttacher.MIN_ZOOM = 1.0f;
        MatrixChangeListener mMaListener = new MatrixChangeListener();
        mAttacher.setOnMatrixChangeListener(mMaListener);
        PhotoTapListener mPhotoTap = new PhotoTapListener();
        mAttacher.setOnPhotoTapListener(mPhotoTap);
        // FIT_START aligns the unzoomed image to the top-left of the view.
        mAttacher.setScaleType(ImageView.ScaleType.FIT_START);
    }

    /**
     * The tap callback is empty, so taps on the image cause no action.
     */
    private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener{

        public PhotoTapListener() {
            super();
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {
        }
    }

    /**
     * The matrix callback is empty, so zoom and pan changes are not tracked.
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

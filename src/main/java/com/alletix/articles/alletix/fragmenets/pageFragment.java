/*
 * Renders one page of a paragraph: an HTML asset in a transparent WebView and an optional drawable
 * scaled to a square as wide as the screen. Both are found from the "paragraph" and "position"
 * arguments; for example, paragraph 3 at position 0 loads html/p3/0.html and looks up the drawable
 * p_3_0. The text zoom comes from the saved size when the view is built, and the parent pager
 * adapter may change it later through tvDescription. The shown bitmap is recycled when the view is
 * destroyed.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;

public class pageFragment extends Fragment {
	/**
	 * Left package-visible so the pager adapter can change its text zoom.
	 */
	WebView tvDescription;
	ImageView imgImage;

    int screenMetrics;
	/**
	 * Kept from onAttach to supply the package name for the drawable lookup.
	 */
	Activity parentActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		parentActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_page, container, false);

        // init views
        imgImage = (ImageView)rootView.findViewById(R.id.imgImage);
        tvDescription = (WebView)rootView.findViewById(R.id.tvDescription);
        screenMetrics = getScreenMetrics();

        // setup tvDescription
        tvDescription.getSettings().setDefaultTextEncodingName("utf-8");
        tvDescription.getSettings().setUseWideViewPort(false);
        tvDescription.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        WebSettings ws = tvDescription.getSettings();
        // The zoom grows by 25 percent per step, so size 2 gives 150 percent.
        ws.setTextZoom(100+25*size);
        tvDescription.loadUrl("file:///android_asset/html/p" + getArguments().getInt("paragraph") + "/" + getArguments().getInt("position") + ".html");

        // setup imgImage
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("p_" + getArguments().getInt("paragraph") + "_" + getArguments().getInt("position"), "drawable", parentActivity.getPackageName()));
        // When no picture is found, bitmap is null and the image view stays empty.
        if(bitmap != null) {
            // Both sides use the screen width, so on a 1080-pixel-wide screen the picture becomes
            // 1080x1080 whatever its own proportions.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenMetrics, screenMetrics, true);
            imgImage.setImageBitmap(scaledBitmap);
            // The unscaled source is freed once the scaled copy exists; a source already of that
            // size is the shown bitmap itself and stays.
            if(scaledBitmap != bitmap) {
                bitmap.recycle();
            }
        }
        return rootView;
	}

    @Override
    public void onDestroyView() {
        // A page without a picture has no drawable to free.
        if(imgImage.getDrawable() != null) {
            ((BitmapDrawable)imgImage.getDrawable()).getBitmap().recycle();
        }
        super.onDestroyView();
    }

    /**
     * Returns the width of the default display in pixels, which is used for both sides of the
     * scaled picture.
     */
    private int getScreenMetrics() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

}

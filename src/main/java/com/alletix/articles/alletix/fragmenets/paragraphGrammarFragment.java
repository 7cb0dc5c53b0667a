/*
 * Shows the grammar page for one paragraph as a local HTML asset in a transparent WebView, with
 * the same three-step text-size menu as the paged view. The paragraph number comes from the
 * "paragraph" argument, so 4 loads html/g_4.html. The saved size sets the zoom when the view is
 * built. Choosing a size saves it and re-zooms the open page at once, and the check mark follows
 * the saved value each time the menu is prepared.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;

public class paragraphGrammarFragment extends Fragment {
	/**
	 * Kept as a field so the size menu can change the zoom after the view is built.
	 */
	WebView tvManual;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_paragraph_grammar, container, false);
		
		tvManual = (WebView)view.findViewById(R.id.tvManual);

        tvManual.getSettings().setBuiltInZoomControls(false);
        tvManual.getSettings().setDefaultTextEncodingName("utf-8");
        tvManual.getSettings().setUseWideViewPort(false);
        tvManual.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        WebSettings ws = tvManual.getSettings();
        // The zoom grows by 25 percent per step: 100, 125 or 150.
        ws.setTextZoom(100+25*size);
        tvManual.loadUrl("file:///android_asset/html/g_" + getArguments().getInt("paragraph") + ".html");

		return view;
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
		// A saved value outside 0 to 2 checks nothing.
		switch(size){
            case 0:
                menu.findItem(R.id.menu_item1).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.menu_item2).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.menu_item3).setChecked(true);
                break;
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// -1 means the item is not a size choice, so nothing is saved and the zoom is left as it
		// is.
		int size = -1;
		switch(item.getItemId()){
            case R.id.menu_item1:
                size = 0;
                break;
            case R.id.menu_item2:
                size = 1;
                break;
            case R.id.menu_item3:
                size = 2;
                break;
        }
		if(size>=0){
            settings.SaveFontSize(size);
            WebSettings ws = tvManual.getSettings();
            ws.setTextZoom(100+25*size);
        }
		return super.onOptionsItemSelected(item);
	}
}

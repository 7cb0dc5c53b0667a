/*
 * Shows one theory page from a local HTML asset in a WebView and lets the user pick one of three
 * text sizes from the options menu. onCreateView picks the page from the "marker" argument and
 * zooms it by the size index stored in settings. onPrepareOptionsMenu checks the menu item for
 * that index, and onOptionsItemSelected saves a new index and re-zooms the page that is already
 * loaded.
 */
package com.alletix.articles.alletix.fragmenets;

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

public class theoryPieceFragment extends Fragment {

    /**
     * Set in onCreateView and read again by onOptionsItemSelected, so a size change re-zooms the
     * loaded page without reloading it.
     */
    WebView tvTheory;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_theory, container, false);
        tvTheory = (WebView) view.findViewById(R.id.tvTheory);

        tvTheory.getSettings().setBuiltInZoomControls(false);
        tvTheory.getSettings().setDefaultTextEncodingName("utf-8");
        tvTheory.getSettings().setUseWideViewPort(false);
        tvTheory.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        WebSettings ws = tvTheory.getSettings();
        // The menu handler below uses the same formula, so a given index gives the same zoom on
        // first load and on a later change.
        ws.setTextZoom(100+size*25);//возможные значения 100, 125, 150

        // The integer "marker" argument selects the asset; marker 3 loads html/theory_3.html.
        // Without arguments, getArguments() returns null and this line throws.
        tvTheory.loadUrl("file:///android_asset/html/theory_" + getArguments().getInt("marker") + ".html");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this instance across configuration changes. Enabling the options menu here makes
        // the text-size items appear once the activity exists.
        setRetainInstance(true);
        setHasOptionsMenu(true);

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


        // Only indices 0 to 2 check an item; any other stored value leaves all three unchecked.
        switch (size) {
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
        // -1 marks an item this fragment does not handle, so it skips the save and re-zoom and
        // goes straight to the superclass.
        int size = -1;
        switch (item.getItemId()) {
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

            WebSettings ws = tvTheory.getSettings();
            ws.setTextZoom(100+size*25);//возможные значения 100, 125, 150
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the bundled grammar page in a WebView inside the MainMenuActivity host, with a back arrow
 * in the action bar and an options menu offering three text sizes. The zoom comes from the size
 * level stored through settings. onCreateView applies it when the page loads, onPrepareOptionsMenu
 * checks the matching menu item, and onOptionsItemSelected saves a newly picked level and applies
 * it at once. A level maps to a zoom of 100 + 25 × level percent.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alletix.articles.alletix.MainMenuActivity;
import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;

public class GrammarFragment extends Fragment {
    /**
     * Kept as a field so that onOptionsItemSelected can change the zoom of the page already
     * loaded; it is assigned only in onCreateView.
     */
    WebView wvGrammar;

    public GrammarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu callbacks below are never invoked, so the
        // text-size menu would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a MainMenuActivity; the bar is shown here because
        // mainMenuFragment hides it.
        ActionBar ac = ((MainMenuActivity) getActivity()).getSupportActionBar();
        ac.show();
        ac.setDisplayHomeAsUpEnabled(true);
        ac.setHomeButtonEnabled(true);
        ac.setHomeAsUpIndicator(R.drawable.icon_back);
        ac.setIcon(R.mipmap.new_launcher);
        View v = inflater.inflate(R.layout.fragment_grammar, container, false);
        wvGrammar = (WebView) v.findViewById(R.id.grammarView);
        wvGrammar.getSettings().setBuiltInZoomControls(false);
        wvGrammar.getSettings().setDefaultTextEncodingName("utf-8");
        wvGrammar.getSettings().setUseWideViewPort(false);
        wvGrammar.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        final WebSettings webSettings = wvGrammar.getSettings();
        // Level 0 gives 100%, level 1 gives 125% and level 2 gives 150%; a level that was never
        // saved reads as 0, so the default zoom is 100%.
        webSettings.setTextZoom(100 + 25 * size);
        wvGrammar.loadUrl("file:///android_asset/html/grammar.html");
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the host's title as soon as the fragment attaches, before its view exists.
        activity.setTitle(R.string.main_menu_3);
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        // Only levels 0 to 2 check an item; any other stored value leaves the menu as it was
        // inflated.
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
        // -1 marks an item that is not a size choice, so the save-and-zoom block below is skipped
        // for it.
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
        if (size >= 0) {
            settings.SaveFontSize(size);
            // The new zoom is applied to the page already shown, without reloading it, and the
            // saved level is what later views start from.
            final WebSettings webSettings = wvGrammar.getSettings();
            webSettings.setTextZoom(100 + 25 * size);
        }
        return super.onOptionsItemSelected(item);
    }
}

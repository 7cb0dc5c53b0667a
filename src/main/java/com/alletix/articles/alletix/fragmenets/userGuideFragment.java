/*
 * Shows one user-guide page from local HTML assets in a WebView, sets the activity title, and
 * offers the three-step text-size menu. onCreateView loads the page chosen by the "marker"
 * argument and zooms it by the size index kept in settings. onPrepareOptionsMenu checks the item
 * for that index, and onOptionsItemSelected stores a new index and re-zooms the loaded page in
 * place. Other screens that use the same settings calls read and write this same index.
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

public class userGuideFragment extends Fragment {

    WebView tvManual;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled in onCreate, so the size menu is in place before the first menu build.
        setHasOptionsMenu(true);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title is set on attach, before any view exists.
        activity.setTitle(R.string.main_menu_2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_guide, container, false);
        tvManual = (WebView) view.findViewById(R.id.tvManual);

        tvManual.getSettings().setBuiltInZoomControls(false);
        tvManual.getSettings().setDefaultTextEncodingName("utf-8");
        tvManual.getSettings().setUseWideViewPort(false);
        tvManual.setBackgroundColor(Color.TRANSPARENT);

        int size = settings.LoadFontSize();
        WebSettings ws = tvManual.getSettings();
        // Zoom is 100 plus 25 per index step; index 1 gives 125 percent.
        ws.setTextZoom(100+size*25);//возможные значения 100, 125, 150

        // "marker" is the tapped row position from userGuideListFragment; position 0 loads
        // html/guide_0.html.
        tvManual.loadUrl("file:///android_asset/html/guide_"+getArguments().getInt("marker")+".html");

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


        // Indices outside 0 to 2 leave every size item unchecked.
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
        // -1 stands for an item that is not a size choice, so nothing is saved and the page zoom
        // stays as it is.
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

            WebSettings ws = tvManual.getSettings();
            // Re-zooms the existing WebView without reloading. tvManual must already have been
            // assigned by onCreateView.
            ws.setTextZoom(100+size*25);//возможные значения 100, 125, 150
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one paragraph as a set of swipeable pages, one pageFragment per page, with a dot indicator
 * and a text-size menu. onCreateView reads the paragraph number and page count from its arguments
 * and builds one argument bundle per page, holding the paragraph and an index from 0 to size-1. It
 * passes the list to a state pager adapter. Choosing a size saves it through settings and then
 * pushes the new zoom into every page that is currently added, while pages created later read the
 * saved size themselves. The menu check mark is redrawn from the saved size each time the menu is
 * prepared.
 */
package com.alletix.articles.alletix.fragmenets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;
import com.alletix.articles.alletix.widget.CircleIndicator;

import java.util.ArrayList;

public class memorizeInfoSingleParagraphFragment extends Fragment{
    ViewPager pager;
    CircleIndicator indicator;
    PagerAdapter adapter;

    pageFragment singleFragmentHolder;
    ArrayList<Fragment> fragmentHolder;
    Bundle fragmentArgumaents;

    /**
     * Page count taken from the "size" argument. A missing key reads as 0 and gives an empty
     * pager.
     */
    int paragraph_size = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("test", "memorizeInfoSingleParagraphFragment:onCreateView");
        View v = inflater.inflate(R.layout.fragment_memorize_info_single_paragraph, container, false);
        pager = (ViewPager)v.findViewById(R.id.pager);

        paragraph_size = getArguments().getInt("size");
        fragmentHolder = new ArrayList<>();
        // Each page gets its own Bundle; sharing one would leave every page holding the last
        // index.
        for(int i = 0; i<paragraph_size; i++) {
            singleFragmentHolder = new pageFragment();
            fragmentArgumaents = new Bundle();
            fragmentArgumaents.putInt("paragraph", getArguments().getInt("paragraph"));
            fragmentArgumaents.putInt("position", i);
            singleFragmentHolder.setArguments(fragmentArgumaents);
            fragmentHolder.add(singleFragmentHolder);
        }

        // Pages are held by this fragment's child manager, so they come and go with it.
        adapter = new MypagerAdapter(getChildFragmentManager(), fragmentHolder);
        pager.setAdapter(adapter);
        indicator = (CircleIndicator)v.findViewById(R.id.pagerIndicator);

        // bind ViewPager to the indicator
        indicator.setViewPager(pager);

        Log.d("test", "adapter set, finish");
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
        // A saved value outside 0 to 2 leaves no item checked.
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
        // -1 marks an item that is not a size choice, so nothing is saved and the item goes
        // straight to the default handling.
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
            ((MypagerAdapter)pager.getAdapter()).UpdateList(size);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks for a collection once the views of the pages are gone.
        System.gc();
    }

    /**
     * The list is both where getItem reads from and where restored pages are written back, so
     * UpdateList walks the same instances the pager shows.
     */
    private class MypagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> list;

        private MypagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page that the manager restored stands in the list in place of the new one, so
            // that text-size updates reach it.
            Fragment item = (Fragment)super.instantiateItem(container, position);
            list.set(position, item);
            return item;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Sets the zoom to 100+25*size percent, so sizes 0, 1 and 2 give 100, 125 and 150.
         */
        private void UpdateList(int size) {
            for(int i = 0; i< getCount(); i++) {
                pageFragment item = (pageFragment)getItem(i);
                // Pages that are not added are skipped; when their view is created they read the
                // saved size in their own onCreateView.
                if(item.isAdded()) {
                    WebSettings ws = item.tvDescription.getSettings();
                    ws.setTextZoom(100 + 25 * size);
                }
            }
        }
    }
}

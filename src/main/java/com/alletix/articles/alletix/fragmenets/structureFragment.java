/*
 * Builds a swipeable slide show of the drawables named struct_0, struct_1 and onward. All slide
 * views are made up front in onCreateView; a PagerAdapter hands those same ImageView objects to
 * the ViewPager, and a CircleIndicator bound to the pager shows the position. The pager and
 * indicator come from the single-paragraph pages layout, which is reused here.
 */
package com.alletix.articles.alletix.fragmenets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.widget.CircleIndicator;

import java.util.ArrayList;

/**
 * The structure slides: drawables struct_0, struct_1, ... as many as exist, one a page.
 */
public class structureFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_memorize_info_single_paragraph, container, false);
        final ArrayList<ImageView> slides = new ArrayList<>();
        int id;
        // slides.size() serves as the next index. The loop stops at the first name that resolves
        // to 0, so a gap in the numbering ends the list. With struct_0 to struct_2 present it
        // makes three slides, as StructureTest expects.
        while ((id = getResources().getIdentifier("struct_" + slides.size(), "drawable", getActivity().getPackageName())) != 0) {
            ImageView slide = new ImageView(getActivity());
            slide.setImageResource(id);
            slides.add(slide);
        }

        ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page key is its view, because instantiateItem returns the ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(slides.get(position));
                return slides.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view frees it to be added again by a later instantiateItem; a view
                // can have only one parent.
                container.removeView((View) object);
            }
        });
        ((CircleIndicator) v.findViewById(R.id.pagerIndicator)).setViewPager(pager);
        return v;
    }
}

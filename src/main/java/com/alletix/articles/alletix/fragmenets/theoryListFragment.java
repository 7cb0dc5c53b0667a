/*
 * Lists theory topics from the string array R.array.theory and opens a theoryPieceFragment for the
 * tapped one. The row position is passed as the "marker" argument, so the order of the array
 * decides which piece each row opens. The new fragment replaces this one in R.id.container and is
 * pushed onto the back stack. Once its activity is created, the fragment asks to be retained
 * across configuration changes.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alletix.articles.alletix.CustomTypeFace;
import com.alletix.articles.alletix.MainMenuActivity;
import com.alletix.articles.alletix.R;

public class theoryListFragment extends Fragment {
	ListView lvTheory;
	String [] list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ActionBar bar = ((MainMenuActivity)getActivity()).getSupportActionBar();
		bar.show();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		bar.setHomeAsUpIndicator(R.drawable.icon_back);
		bar.setIcon(R.mipmap.new_launcher);

		View view = inflater.inflate(R.layout.fragment_theory_list, container, false);

		ImageView back = (ImageView)view.findViewById(R.id.backImage2);
		// Here the helper is given a drawable id and returns the bitmap used as the background
		// image.
		back.setImageBitmap(CustomTypeFace.get(getActivity(), R.drawable.back_info));
		
		lvTheory = (ListView)view.findViewById(R.id.lvTheory);
		list = getActivity().getResources().getStringArray(R.array.theory);
		lvTheory.setAdapter(new MyAdapter(getActivity(), list));
		lvTheory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment fragment = new theoryPieceFragment();
				Bundle args = new Bundle();
				// The marker is the row index, so the third entry passes 2.
				args.putInt("marker", position);
				fragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("theory piece fragment").commit();
			}
		});

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// After super.onAttach, getActivity() returns the passed activity, so its resources supply
		// the title.
		activity.setTitle(getActivity().getResources().getString(R.string.main_menu_1));
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Retaining keeps fields such as list across configuration changes, while the view is
		// still rebuilt in onCreateView.
		setRetainInstance(true);
	}

    /**
     *
     * List adapter class
     */
    private class MyAdapter extends BaseAdapter {
        String[] data;
        LayoutInflater inflater;
        TextView tvLabel;

        public MyAdapter(Context c, String [] data) {
            this.data = data;
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Only a null convertView is inflated. Text and typeface are set on every call because
            // a recycled row still shows its previous entry.
            if(convertView == null) v = inflater.inflate(R.layout.info_list_item, parent, false);

	        tvLabel = (TextView)v.findViewById(R.id.text1);
	        // The label is upper-cased only for display; the array itself is left unchanged.
	        tvLabel.setText(data[position].toUpperCase());

            Typeface tf= CustomTypeFace.get(getActivity(), "RNM6FKt5");
            tvLabel.setTypeface(tf);

            v.setId(position);
            return v;
        }
    }
	
}

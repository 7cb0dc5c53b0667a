/*
 * Lists user-guide section titles from a string array resource and opens the chosen section as a
 * userGuideFragment. onCreate reads the titles. onCreateView sets up the activity's action bar
 * with an up icon and fills the ListView through the inner adapter. A tap replaces the activity's
 * container with a guide fragment whose "marker" is the tapped position, and adds that change to
 * the back stack so Back returns to the list. The order of the titles in the array therefore has
 * to match the numbering of the guide HTML pages.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class userGuideListFragment extends Fragment {
    /**
     * Read once in onCreate. Because the instance is retained, the array stays with it across
     * configuration changes.
     */
    String[] arrManual;
    ListView lvManual;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrManual = getActivity().getResources().getStringArray(R.array.manual);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be MainMenuActivity; any other activity throws
        // ClassCastException here.
        ActionBar bar = ((MainMenuActivity) getActivity()).getSupportActionBar();
        bar.show();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setHomeAsUpIndicator(R.drawable.icon_back); //устанавливаем свою иконку для Up
        bar.setIcon(R.mipmap.new_launcher);

        View view = inflater.inflate(R.layout.fragment_theory_list, container, false);

        ImageView back = (ImageView) view.findViewById(R.id.backImage2);
        // The background bitmap comes from CustomTypeFace.get, given a drawable id.
        back.setImageBitmap(CustomTypeFace.get(getActivity(), R.drawable.back_info));

        lvManual = (ListView) view.findViewById(R.id.lvTheory);
        lvManual.setAdapter(new MyAdapter(getActivity(), arrManual));

        lvManual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position doubles as the page number: tapping the third row (position 2)
                // opens guide_2.html.
                userGuideFragment fragment = new userGuideFragment();
                Bundle args = new Bundle();
                args.putInt("marker", position);
                fragment.setArguments(args);
                // replace removes this list's view from the container, and addToBackStack lets
                // Back pop the guide and restore the list.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .replace(R.id.container, fragment)
                        .addToBackStack("theory piece fragment")
                        .commit();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.main_menu_2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this instance, and its title array, when the activity is recreated.
        setRetainInstance(true);
    }

    /**
     * Adapter over the title array; item ids and row view ids are both the array position.
     */
    private class MyAdapter extends BaseAdapter {

        String[] data;
        LayoutInflater inflater;
        /**
         * Reassigned each time a row is bound, so it refers only to the most recently bound row.
         */
        TextView tvLabel;

        public MyAdapter(Context c, String[] data) {
            this.data = data;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            View v;
            // Reuses a recycled row when the list offers one and inflates a new row only when it
            // does not.
            if (convertView == null) {
                v = inflater.inflate(R.layout.info_list_item, parent, false);
            } else {
                v = convertView;
            }
            tvLabel = (TextView) v.findViewById(R.id.text1);
            // Titles are shown upper-cased; the array itself is left unchanged.
            tvLabel.setText(data[position].toUpperCase());
            // The typeface is fetched by this name on every bind, including for recycled rows.
            Typeface tf = CustomTypeFace.get(getActivity(), "RNM6FKt5");
            tvLabel.setTypeface(tf);

            // Row view ids follow the position, matching getItemId.
            v.setId(position);
            return v;
        }

    }
}

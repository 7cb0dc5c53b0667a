/*
 * Shows a list of paragraph labels built from resource bounds and stored per-paragraph sizes, and
 * opens a detail activity for the chosen one. onCreateView sets up the action bar, reads how many
 * paragraphs are available, fills the paragraphs list through setSizes, and only then hands that
 * list to the adapter, so setSizes must run before the adapter is built. The available count is
 * shared by the adapter, which greys out labels at or past it, and by the click handler, which
 * refuses those positions with a centred toast. The activity title is set on attach and put back
 * to the app name on detach.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alletix.articles.alletix.CustomTypeFace;
import com.alletix.articles.alletix.MainMenuActivity;
import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.SingleFragmentActivity;
import com.alletix.articles.alletix.settings;

import java.util.ArrayList;

public class memorizeInfoFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Built by setSizes in ascending order, so a list index equals the paragraph number minus
     * StartParagraph.
     */
    ArrayList<Paragraph> paragraphs;
    ListView lvParagraphs;
    Intent i;

    /**
     * Positions below this count open, and positions at or above it are disabled; with 5,
     * positions 0 to 4 open and 5 onward show the toast.
     */
    int available_paragraphs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // action bar
        ActionBar bar = ((MainMenuActivity)getActivity()).getSupportActionBar();
        bar.show();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setHomeAsUpIndicator(R.drawable.icon_back);
        bar.setIcon(R.mipmap.new_launcher);

        // Read before the adapter is set, so getView and onItemClick both see the final count.
        available_paragraphs = getResources().getInteger(R.integer.AvailableParagraphs);
        setSizes();

        View v = inflater.inflate(R.layout.fragment_memorize_info, container, false);
        lvParagraphs = (ListView) v.findViewById(R.id.lvParagraphs);
        lvParagraphs.setAdapter(new MyAdapter(getActivity(), paragraphs));
        lvParagraphs.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.paragraph_list);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().setTitle(R.string.app_name);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes paragraphs directly because the adapter maps each row to
        // data.get(position).
        if(position<available_paragraphs){
            i = new Intent(getActivity(), SingleFragmentActivity.class);
            Paragraph p = paragraphs.get(position);
            // The receiving activity must read these values under the same three keys.
            i.putExtra("paragraph", p.number);
            i.putExtra("size", p.size);
            i.putExtra("legend_size", p.legend_size);
            startActivity(i);
        } else {
            Toast t = Toast.makeText(getActivity(), R.string.disabled_paragraph, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Each row's label is the upper-cased paragraph string, a space and the paragraph number.
     */
    private class MyAdapter extends BaseAdapter{
        ArrayList<Paragraph> data;
        LayoutInflater inflater;
        TextView tvLabel;

        private MyAdapter(Context c, ArrayList<Paragraph> data){
            this.data = data;
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Only fresh rows are inflated. Text and enabled state are reset on every call because
            // a recycled row still holds the values of its previous position.
            if(v == null) v = inflater.inflate(R.layout.list_item, parent, false);

            tvLabel = (TextView)v.findViewById(R.id.textView1);

            tvLabel.setText(getResources().getString(R.string.paragraph).toUpperCase() + " " +data.get(position).number);

            // The disabled look follows the same rule that onItemClick uses to refuse a click.
            tvLabel.setEnabled(position<available_paragraphs);

            Typeface tf= CustomTypeFace.get(getActivity(), "RNM6FKt5");
            tvLabel.setTypeface(tf);

            v.setId(position);
            return v;
        }
    }

    /**
     * One list entry: the paragraph number, its page count (size) and legend_size, all copied
     * unchanged into the intent extras.
     */
    private class Paragraph{
        int number;
        int size;
        int legend_size;
        private Paragraph(int number, int size, int legend_size){
            this.number = number;
            this.size = size;
            this.legend_size = legend_size;
        }
    }

    /**
     * Adds one entry for each number from StartParagraph to EndParagraph inclusive, using two
     * arrays of end-start+1 slots. For example, start 3 and end 7 give 5 slots: slot 0 becomes
     * paragraph 3 and slot 4 becomes paragraph 7.
     */
    private void setSizes(){
        paragraphs = new ArrayList<>();
        int start = getResources().getInteger(R.integer.StartParagraph);
        int end = getResources().getInteger(R.integer.EndParagraph);

        int[] p = new int[end-start+1];
        int[] l = new int[end-start+1];

        // The arrays are handed to LoadParagraphSizes to fill, and any slot it leaves stays 0.
        // Index i belongs to paragraph start+i.
        settings.LoadParagraphSizes(p, l);
        for(int i = 0; i<= end-start; i++) paragraphs.add(new Paragraph(i + start, p[i], l[i]));
    }
}

/*
 * Shows the legend entries for one paragraph, each an icon with HTML description text that flows
 * beside it and then below it. The arguments give the paragraph number and the entry count. The
 * inner adapter looks up the drawable and string resources named pl_<paragraph>_<position> for
 * each row, measures how many text lines fit next to the icon, and indents only those lines with a
 * leading-margin span. The options menu uses the three-step font size index kept in settings:
 * choosing a size stores it, recomputes fontSize, and makes the adapter rebind its rows with the
 * new size.
 */
package com.alletix.articles.alletix.fragmenets;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.settings;

public class viewLegendFragment  extends Fragment {


    private ListView lvLegend;
    /**
     * Entry count taken from the "legend" argument and returned by getCount, so every position
     * from 0 to size-1 needs matching resources.
     */
    private int size;
    /**
     * Text size in sp applied to each row. It is replaced in onCreateView by 20, 25 or 30 for
     * index 0, 1 or 2.
     */
    private float fontSize=20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_view_legend, container, false);

        lvLegend = (ListView) v.findViewById(R.id.lvLegend);

        int paragraph = getArguments().getInt("paragraph");
        size = getArguments().getInt("legend");

        int fsize = settings.LoadFontSize();
        // Index 2 gives 20+2*5 = 30 sp.
        fontSize=20+fsize*5;

        lvLegend.setAdapter(new MyAdapter(inflater,paragraph));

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
        // This local holds the font index and hides the field of the same name, which holds the
        // entry count.
        int size = settings.LoadFontSize();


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
        // -1 marks an item this fragment does not handle, so no size is saved and no rows are
        // rebound.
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
            // notifyDataSetChanged makes the list rebind its visible rows. Each getView applies
            // the new fontSize and recounts the indented lines, since the line height changes with
            // the text size.
            fontSize=20+size*5;
            ((BaseAdapter)lvLegend.getAdapter()).notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one row per legend entry of the paragraph; getItem and getItemId both return the
     * position itself.
     */
    private class MyAdapter extends BaseAdapter {

        Resources resources;
        int paragraph;
        LayoutInflater inflater;
        TextView tvDescription;
        ImageView imIcon;
        Drawable dIcon;
        String descriptionText;
        /**
         * Scratch fields overwritten on every getView call; they hold only the values of the last
         * row bound.
         */
        int lineHeight, iconHeight, lineCount, leftMargin;
        SpannableString ss;

        private MyAdapter(LayoutInflater inflater, int paragraph) {
            this.inflater = inflater;
            this.paragraph = paragraph;
            resources = getResources();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView == null) {
                v = inflater.inflate(R.layout.fragment_view_legend_item, parent, false);
            } else
                v = convertView;

            // For paragraph 3 and position 0 this looks up drawable pl_3_0. If the name is
            // missing, getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
            dIcon = resources.getDrawable(resources.getIdentifier("pl_" + paragraph + "_" + position, "drawable", getActivity().getPackageName()));
            // The indent is the icon width plus a 10 px gap, both in pixels.
            leftMargin = dIcon.getIntrinsicWidth() + 10;

            imIcon = (ImageView) v.findViewById(R.id.imgItemImage);
            imIcon.setImageDrawable(dIcon);

            // The description uses the same resource name, but as a string resource.
            descriptionText = getString(resources.getIdentifier("pl_" + paragraph + "_" + position, "string", getActivity().getPackageName()));

            tvDescription = (TextView) v.findViewById(R.id.tvItemDescription);
            // The size is set before getLineHeight is read, because the line height depends on it.
            tvDescription.setTextSize(fontSize);
            tvDescription.setText(descriptionText);
            lineHeight = tvDescription.getLineHeight();
            iconHeight = dIcon.getIntrinsicHeight();


            //calculate number of lines
            lineCount = Math.round((float) iconHeight / lineHeight);

            // Html.fromHtml turns the markup in the string into styled text; the span then covers
            // the whole result.
            ss = new SpannableString(Html.fromHtml(descriptionText));
            ss.setSpan(new MyLeadingMarginSpan2(lineCount, leftMargin), 0, ss.length(), 0);
            tvDescription.setText(ss);

            v.setId(position);
            return v;
        }


        /**
         * Indents the first `lines` lines of a paragraph by `margin` pixels and does not indent
         * the lines after them.
         */
        class MyLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {
            private int margin;
            private int lines;

            MyLeadingMarginSpan2(int lines, int margin) {
                this.margin = margin;
                this.lines = lines;
            }

            @Override
            public int getLeadingMargin(boolean first) {
                // The layout passes first=true for the lines counted by getLeadingMarginLineCount,
                // so only those lines make room for the icon.
                if (first) {
                    return margin;
                } else {
                    return 0;
                }
            }

            @Override
            public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

            }

            @Override
            public int getLeadingMarginLineCount() {
                return lines;
            }
        }
    }
}

/*
 * Shows one paragraph. On a fresh start it shows generalParagraphViewFragment. Each click it
 * receives replaces the container with one view of the same paragraph, passing the paragraph
 * number from its Intent and, for the pages and the legend, the matching count. Up is shown with a
 * custom icon and routed to the back key: it first unwinds the back stack and then closes the
 * activity.
 */
package com.alletix.articles.alletix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alletix.articles.alletix.fragmenets.bigPictureFragment;
import com.alletix.articles.alletix.fragmenets.generalParagraphViewFragment;
import com.alletix.articles.alletix.fragmenets.memorizeInfoSingleParagraphFragment;
import com.alletix.articles.alletix.fragmenets.paragraphGrammarFragment;
import com.alletix.articles.alletix.fragmenets.viewLegendFragment;

/**
 * One paragraph, started by memorizeInfoFragment with the extras "paragraph", "size" and
 * "legend_size". Hosts generalParagraphViewFragment and opens the screen of each of its buttons.
 */
public class SingleFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings.SetContext(getApplicationContext());
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        // Only on a fresh start. After recreation the fragment manager restores the shown
        // fragment, and adding another here would stack a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new generalParagraphViewFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // A new Bundle is made on each tap. Every screen gets "paragraph", which defaults to 0
        // when the Intent lacks it.
        Bundle args = new Bundle();
        args.putInt("paragraph", getIntent().getIntExtra("paragraph", 0));
        switch (v.getId()) {
            case R.id.btnGeneralParagraphView:
                fragment = new bigPictureFragment();
                break;
            case R.id.btnMemorizeInfo:
                fragment = new memorizeInfoSingleParagraphFragment();
                // The pager's page count comes from the "size" extra. ParagraphTest starts this
                // activity by hand with size 3 to reach a page that has no picture.
                args.putInt("size", getIntent().getIntExtra("size", 0));
                showHintOnce();
                break;
            case R.id.btnViewLegend:
                fragment = new viewLegendFragment();
                // The legend row count is read from "legend_size" but passed on under the key
                // "legend".
                args.putInt("legend", getIntent().getIntExtra("legend_size", 0));
                break;
            // Any id other than the three above, not only btnParagraphGrammar, opens the grammar
            // page.
            default: // btnParagraphGrammar
                fragment = new paragraphGrammarFragment();
                break;
        }
        // Arguments are set before the transaction, so the fragment has them when it is created
        // and again after recreation.
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("paragraph switch").commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back one screen; on the first one it closes this activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The fragments save a text size after this; the menu is then prepared again, so that
        // it shows the saved size checked.
        supportInvalidateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

    private void showHintOnce() {
        // An empty result from LoadString counts as not yet shown. Saving any non-empty value
        // keeps the hint away on every later visit, as swipeHintShowsOnce checks.
        if (settings.LoadString(settings.APP_PREFERENCES_SHOW_HINT).isEmpty()) {
            Toast.makeText(this, R.string.hint_swipe, Toast.LENGTH_LONG).show();
            settings.SaveString(settings.APP_PREFERENCES_SHOW_HINT, "shown");
        }
    }
}

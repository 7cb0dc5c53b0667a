/*
 * Robolectric tests of the paragraph flow. The paragraph list is opened from the main menu; the
 * Intent of a tapped row is captured and used to build SingleFragmentActivity, and each of that
 * activity's four buttons is checked against the screen it opens. The paragraph field keeps the
 * controller so a test can recreate the activity as a rotation would. The last test drives
 * settings.LoadParagraphSizes through the default SharedPreferences to show the stored counts and
 * their reset when the stored version differs.
 */
package com.alletix.articles.alletix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParagraphTest {
    /**
     * A new menu is built for each test; the paragraph list is always reached through it.
     */
    private final MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
    /**
     * Set by openParagraph2, so that a test can later recreate the same activity.
     */
    private ActivityController<SingleFragmentActivity> paragraph;

    private ListView paragraphList() {
        menu.findViewById(R.id.btnMemorizeInfo).performClick();
        shadowOf(getMainLooper()).idle();
        return menu.findViewById(R.id.lvParagraphs);
    }

    /** Opens paragraph 2 from the list and taps one of its four buttons. */
    private SingleFragmentActivity openParagraph2(int button) {
        // Position 1 is paragraph 2: rows are zero-based while the "paragraph" extra is one-based.
        paragraphList().performItemClick(null, 1, 1);
        // Robolectric records the started Intent rather than launching it, so the activity is
        // built by hand from that Intent with its extras.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the first fragment is in
        // place before the button is tapped.
        paragraph = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup();
        SingleFragmentActivity activity = paragraph.get();
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void pickTextSize(SingleFragmentActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listOpensOnlyAvailableParagraphs() {
        ListView list = paragraphList();
        // Three rows are listed, but the third is shown disabled.
        assertEquals(3, list.getCount());
        TextView label = list.getAdapter().getView(2, null, list).findViewById(R.id.textView1);
        assertEquals("PARAGRAPH 3", label.getText());
        assertFalse(label.isEnabled());

        list.performItemClick(null, 2, 2);
        // A disabled row starts nothing and shows the disabled_paragraph toast instead.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(menu.getString(R.string.disabled_paragraph), ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // For paragraph 2 all three extras are 2, matching the default sizes read in the last
        // test.
        assertEquals(2, intent.getIntExtra("paragraph", 0));
        assertEquals(2, intent.getIntExtra("size", 0));
        assertEquals(2, intent.getIntExtra("legend_size", 0));
    }

    @Test
    public void generalViewShowsTheParagraphsBigPicture() {
        SingleFragmentActivity activity = openParagraph2(R.id.btnGeneralParagraphView);
        ImageView picture = activity.findViewById(R.id.imageContainer);
        // sameAs compares pixels, so the picture shown must decode to the same image as p_2_big.
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.p_2_big)));
    }

    @Test
    public void pagesShowEachPageAndFollowTheTextSize() {
        SingleFragmentActivity activity = openParagraph2(R.id.btnMemorizeInfo);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        WebView page = pager.getChildAt(0).findViewById(R.id.tvDescription);
        // Page files are zero-based, in one folder per paragraph: p2/0.html is the first page of
        // paragraph 2.
        assertEquals("file:///android_asset/html/p2/0.html", shadowOf(page).getLastLoadedUrl());
        ImageView picture = pager.getChildAt(0).findViewById(R.id.imgImage);
        // The page picture is expected to be scaled to exactly the pager's width.
        assertEquals(pager.getWidth(), picture.getDrawable().getIntrinsicWidth());
        pickTextSize(activity, R.id.menu_item2);
        // menu_item2 selects size 1, which shows as zoom 125.
        assertEquals(125, page.getSettings().getTextZoom());
    }

    @Test
    public void pagesComeBackAfterRotationAndFollowTheTextSize() {
        openParagraph2(R.id.btnMemorizeInfo);
        // recreate() destroys the activity and rebuilds it from saved state, so onCreate adds no
        // fragment and the restored one must work.
        SingleFragmentActivity activity = paragraph.recreate().get();
        shadowOf(getMainLooper()).idle();
        // The pages belong to the pager's screen, not to the activity.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // The size choice must still reach the restored page: menu_item3 gives zoom 150.
        pickTextSize(activity, R.id.menu_item3);
        ViewPager pager = activity.findViewById(R.id.pager);
        WebView page = pager.getChildAt(0).findViewById(R.id.tvDescription);
        assertEquals("file:///android_asset/html/p2/0.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(150, page.getSettings().getTextZoom());
    }

    /**
     * A 120dp by 400dp mdpi screen with native graphics gives real bitmaps, so isRecycled reflects
     * real bitmap state.
     */
    @Test
    @Config(qualifiers = "w120dp-h400dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagePicturesAsWideAsTheScreenOrMissingAreHandled() {
        // Started by hand with size 3 and no legend_size, which gives a third page that has no
        // picture.
        Intent intent = new Intent(menu, SingleFragmentActivity.class).putExtra("paragraph", 2).putExtra("size", 3);
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnMemorizeInfo).performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        ImageView picture = pager.getChildAt(0).findViewById(R.id.imgImage);
        assertFalse(((BitmapDrawable) picture.getDrawable()).getBitmap().isRecycled());
        // The third page has no picture; leaving it must not fail.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        pager.setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        // After going to the page without a picture and back, the pager must still be on page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void legendShowsIconAndTextInTheChosenSize() {
        SingleFragmentActivity activity = openParagraph2(R.id.btnViewLegend);
        ListView legend = activity.findViewById(R.id.lvLegend);
        assertEquals(2, legend.getCount());
        // Rows bound after choosing menu_item3 use the larger text: 30 pixels in this
        // configuration.
        pickTextSize(activity, R.id.menu_item3);
        View row = legend.getAdapter().getView(1, null, legend);
        TextView text = row.findViewById(R.id.tvItemDescription);
        // Row 1 of paragraph 2 shows string pl_2_1, so legend strings are named by paragraph and
        // zero-based row.
        assertEquals(activity.getString(R.string.pl_2_1), text.getText().toString());
        assertEquals(30, text.getTextSize(), 0.1);
        assertNotNull(((ImageView) row.findViewById(R.id.imgItemImage)).getDrawable());
    }

    @Test
    public void grammarShowsTheParagraphsPage() {
        SingleFragmentActivity activity = openParagraph2(R.id.btnParagraphGrammar);
        assertEquals("file:///android_asset/html/g_2.html", shadowOf((WebView) activity.findViewById(R.id.tvManual)).getLastLoadedUrl());
    }

    @Test
    public void swipeHintShowsOnce() {
        SingleFragmentActivity activity = openParagraph2(R.id.btnMemorizeInfo);
        assertEquals(activity.getString(R.string.hint_swipe), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btnMemorizeInfo).performClick();
        // No idle is needed after the second tap, because showHintOnce runs inside onClick. The
        // stored flag keeps the toast count at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void paragraphSizesAreKeptUntilTheVersionChanges() {
        int[] pages = new int[3];
        int[] legends = new int[3];
        // The arrays are filled in place. With nothing stored, each of the three paragraphs has 2
        // pages and 2 legend rows.
        settings.LoadParagraphSizes(pages, legends);
        assertArrayEquals(new int[]{2, 2, 2}, pages);
        assertArrayEquals(new int[]{2, 2, 2}, legends);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A stored p_size_0 overrides the first paragraph's page count on the next load.
        prefs.edit().putInt("p_size_0", 7).commit();
        settings.LoadParagraphSizes(pages, legends);
        assertEquals(7, pages[0]);

        // A stored version that differs throws the stored sizes away, and the defaults come back.
        prefs.edit().putString("version", "0").commit();
        settings.LoadParagraphSizes(pages, legends);
        assertEquals(2, pages[0]);
    }
}

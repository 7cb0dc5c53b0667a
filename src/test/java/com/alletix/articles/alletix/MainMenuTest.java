/*
 * Robolectric tests of the main menu flow. Each test gets a new MainMenuActivity, taps buttons or
 * list rows, and idles the main looper so the fragment transactions commit. It then checks which
 * fragment fills R.id.container, which asset page a WebView loaded, and the state of the action
 * bar and the text-size menu. Text size is read back through settings, so the tests also check
 * that a menu choice is persisted.
 */
package com.alletix.articles.alletix;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alletix.articles.alletix.fragmenets.mainMenuFragment;
import com.alletix.articles.alletix.fragmenets.theoryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * JUnit makes a new instance for each test, and Robolectric resets the application between
     * tests, so every test starts from a newly created activity.
     */
    private final MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Transactions are committed asynchronously. Idling the main looper runs the pending one
        // before the test looks at the views.
        shadowOf(getMainLooper()).idle();
    }

    private void tapRow(int list, int row) {
        ((ListView) activity.findViewById(list)).performItemClick(null, row, row);
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String url(int webView) {
        // Robolectric's WebView shadow records the last URL instead of rendering, so the tests
        // compare loaded URLs.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void startsOnMainMenuWithBarHidden() {
        assertTrue(shown() instanceof mainMenuFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
        Button exit = activity.findViewById(R.id.btnExit);
        assertEquals("EXIT", exit.getText().toString());
        // assertSame can pass only because CustomTypeFace returns the cached Typeface for a name
        // that was already loaded.
        assertSame(CustomTypeFace.get(activity, "RNM6FKt5"), exit.getTypeface());
    }

    @Test
    public void theoryRowOpensItsPage() {
        tap(R.id.btnTheory);
        ListView list = activity.findViewById(R.id.lvTheory);
        // Row 1 bound into the recycled view of row 0.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        // Passes only if the adapter rebinds the recycled view rather than keeping row 0's text.
        assertEquals("THEORY TWO", ((TextView) row.findViewById(R.id.text1)).getText());
        tapRow(R.id.lvTheory, 1);
        // Row index 1 loads theory_1.html, so page files are zero-based while the label reads TWO.
        assertEquals("file:///android_asset/html/theory_1.html", url(R.id.tvTheory));
    }

    @Test
    public void userGuideRowOpensItsPage() {
        tap(R.id.btnUserGiude);
        tapRow(R.id.lvTheory, 1);
        assertEquals("file:///android_asset/html/guide_1.html", url(R.id.tvManual));
    }

    @Test
    public void grammarOpensWithBarShown() {
        tap(R.id.btnGrammarInfo);
        assertEquals("file:///android_asset/html/grammar.html", url(R.id.grammarView));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void textSizeIsSavedAppliedAndChecked() {
        tap(R.id.btnGrammarInfo);
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        Menu menu = bar.getMenu();
        assertTrue(menu.findItem(R.id.menu_item1).isChecked());
        // menu_item1 starts checked. Choosing menu_item3 is expected to store size 2 and set a
        // text zoom of 150; elsewhere, size 1 gives 125.
        menu.performIdentifierAction(R.id.menu_item3, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, settings.LoadFontSize());
        assertEquals(150, ((WebView) activity.findViewById(R.id.grammarView)).getSettings().getTextZoom());
        // The check moves only because onOptionsItemSelected invalidates the menu after the
        // choice.
        assertTrue(bar.getMenu().findItem(R.id.menu_item3).isChecked());
    }

    @Test
    public void upAndBackReturnToTheScreenBefore() {
        settings.SaveFontSize(1);
        tap(R.id.btnTheory);
        tapRow(R.id.lvTheory, 0);
        assertEquals(125, ((WebView) activity.findViewById(R.id.tvTheory)).getSettings().getTextZoom());
        // Up must pop only the page, back to the list, and leave the stored size at 1.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof theoryListFragment);
        assertEquals(1, settings.LoadFontSize());
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof mainMenuFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void exitClosesTheApp() {
        tap(R.id.btnExit);
        // finish() only marks the activity as finishing; the test checks that flag.
        assertTrue(activity.isFinishing());
    }
}

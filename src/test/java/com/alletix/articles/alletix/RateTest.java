/*
 * Robolectric tests of the rate prompt over repeated launches within one test. start() launches a
 * new MainMenuActivity and reports whether that launch opened a dialog, and choose() presses one
 * of the dialog's buttons. The prompt state is kept in stored preferences, which persist across
 * launches in a test and are reset between tests.
 */
package com.alletix.articles.alletix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private MainMenuActivity activity;

    /** Starts the app; returns the rate dialog that this start shows, or null. */
    private AlertDialog start() {
        Dialog before = ShadowDialog.getLatestDialog();
        activity = Robolectric.setupActivity(MainMenuActivity.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Comparing with the latest dialog before the launch tells a new dialog apart from one
        // left over from an earlier launch.
        return shown == before ? null : (AlertDialog) shown;
    }

    private void choose(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void asksOnTheThirdStartThenAfterLaterAndNeverAgainOnceRated() {
        assertNull(start());
        assertNull(start());
        choose(start(), DialogInterface.BUTTON_NEUTRAL);
        // After Later, the next four launches stay silent and the fifth asks again.
        for (int i = 0; i < 4; i++) assertNull(start());
        choose(start(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.alletix.articles.alletix"), store.getData());
        // After Rate, no later launch asks.
        for (int i = 0; i < 6; i++) assertNull(start());
    }

    @Test
    public void neverKeepsTheDialogAway() {
        start();
        start();
        choose(start(), DialogInterface.BUTTON_NEGATIVE);
        for (int i = 0; i < 6; i++) assertNull(start());
    }
}

/*
 * Launcher activity. On a fresh start it puts mainMenuFragment into R.id.container and may offer
 * the rate dialog. Each click it receives replaces the container with that button's screen and
 * pushes the change on the back stack; an unmatched id finishes the activity. Up in the action bar
 * is routed to the back key, so both unwind the same stack. The settings helper gets the
 * application context first, since the start count and the dialog buttons go through it.
 */
package com.alletix.articles.alletix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.alletix.articles.alletix.fragmenets.GrammarFragment;
import com.alletix.articles.alletix.fragmenets.mainMenuFragment;
import com.alletix.articles.alletix.fragmenets.memorizeInfoFragment;
import com.alletix.articles.alletix.fragmenets.structure_fragment_v2;
import com.alletix.articles.alletix.fragmenets.theoryListFragment;
import com.alletix.articles.alletix.fragmenets.userGuideListFragment;

/**
 * Launcher. Hosts mainMenuFragment in R.id.container and opens the screen of each main-menu button
 * on top of it.
 */
public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used because it outlives this activity, which settings may
        // keep.
        settings.SetContext(getApplicationContext());
        setContentView(R.layout.activity_main);
        // After a configuration change the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new mainMenuFragment()).commit();
            // The dialog is offered only when CountAppStarted returns 0. RateTest expects this on
            // the third launch, and again five launches after Later, but never after Rate or
            // Never.
            if (settings.CountAppStarted() == 0) {
                showRateDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Any id that matches no case, not only btnExit, falls to default and closes the activity
        // without a transaction.
        switch (v.getId()) {
            case R.id.btnTheory:
                fragment = new theoryListFragment();
                break;
            case R.id.btnUserGiude:
                fragment = new userGuideListFragment();
                break;
            case R.id.btnStructure:
                fragment = new structure_fragment_v2();
                break;
            case R.id.btnMemorizeInfo:
                fragment = new memorizeInfoFragment();
                break;
            case R.id.btnGrammarInfo:
                fragment = new GrammarFragment();
                break;
            default: // btnExit
                finish();
                return;
        }
        // Because of addToBackStack, back or Up pops this screen and restores the main menu
        // beneath it. MainMenuTest checks that it returns to mainMenuFragment with the bar hidden.
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("main menu switch").commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back one screen, as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The fragments save a text size after this; the menu is then prepared again, so that
        // it shows the saved size checked.
        supportInvalidateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every button records a choice. Rate opens the store page for this package and then stores
     * Never, like the Never button; Later stores a postponement through SetRateLater.
     */
    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page for this package. RateTest checks that this is an
                        // ACTION_VIEW intent with the package name in its data.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        settings.SetRateNever();
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settings.SetRateLater();
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settings.SetRateNever();
                    }
                })
                .show();
    }
}

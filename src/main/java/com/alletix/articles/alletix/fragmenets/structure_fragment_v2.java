/*
 * Menu screen with three buttons. Each button replaces the fragment in R.id.container with a
 * different fragment and pushes the change onto the back stack, so Back returns here. The action
 * bar gets a back indicator, and the activity title is set on attach. Button labels keep their
 * layout text but are upper-cased and drawn in a shared custom typeface.
 */
package com.alletix.articles.alletix.fragmenets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alletix.articles.alletix.CustomTypeFace;
import com.alletix.articles.alletix.MainMenuActivity;
import com.alletix.articles.alletix.R;

public class structure_fragment_v2 extends Fragment implements View.OnClickListener {
    Button btnDescriptionText;
    Button btnBigPicture;
    Button btnSlides;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.main_menu_4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // action bar
        ActionBar bar = ((MainMenuActivity)getActivity()).getSupportActionBar();
        bar.show();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        bar.setHomeAsUpIndicator(R.drawable.icon_back);
        bar.setIcon(R.mipmap.new_launcher);

        View view = inflater.inflate(R.layout.fragment_structure_v2, container, false);

        btnDescriptionText = (Button)view.findViewById(R.id.btnDescriptionText);
        btnBigPicture = (Button)view.findViewById(R.id.btnBigPicture);
        btnSlides = (Button)view.findViewById(R.id.btnSlides);

        // The layout text is upper-cased at runtime rather than in the resources.
        btnDescriptionText.setText(btnDescriptionText.getText().toString().toUpperCase());
        btnBigPicture.setText(btnBigPicture.getText().toString().toUpperCase());
        btnSlides.setText(btnSlides.getText().toString().toUpperCase());

        Typeface tf= CustomTypeFace.get(getActivity(), "RNM6FKt5");

        btnDescriptionText.setTypeface(tf);
        btnBigPicture.setTypeface(tf);
        btnSlides.setTypeface(tf);

        btnDescriptionText.setOnClickListener(this);
        btnBigPicture.setOnClickListener(this);
        btnSlides.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's fragment manager, so the new fragment takes this one's place in the
        // container rather than nesting inside it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Only the three buttons register this listener, and each matches a case below, so a click
        // always sets fragment.
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.btnDescriptionText:
                fragment = new descriptionTextFragment();
                break;
            case R.id.btnBigPicture:
                fragment = new bigPictureFragment();
                break;
            case R.id.btnSlides:
                fragment = new structureFragment();
                break;
        }
        // All three targets share one back stack name; popping that entry brings this menu back.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("second_level_switch").commit();
    }
}

/*
 * Builds the app's start screen. It hides the action bar, sets a background image, and wires six
 * buttons whose clicks all go to the hosting MainMenuActivity. Button labels are upper-cased at
 * runtime, and the two title labels and all buttons share one typeface. GrammarFragment shows the
 * action bar again when it opens, so moving between the two fragments toggles the bar.
 */
package com.alletix.articles.alletix.fragmenets;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alletix.articles.alletix.CustomTypeFace;
import com.alletix.articles.alletix.MainMenuActivity;
import com.alletix.articles.alletix.R;

public class mainMenuFragment extends Fragment {

    Button btnTheory, btnUserGuide, btnStructure, btnMemorizeInfo, btnExit, btnGrammar;
    /**
     * Holds the host so it can be passed as the click listener and to CustomTypeFace; it is
     * reassigned on every onCreateView.
     */
    MainMenuActivity parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar ac = ((MainMenuActivity) getActivity()).getSupportActionBar();
        // getSupportActionBar returns null when the host theme has no action bar, hence the check.
        if (ac!=null) {
            // A boolean resource decides whether hiding the bar is animated, so the behaviour can
            // vary by resource configuration.
            ac.setShowHideAnimationEnabled(getResources().getBoolean(R.bool.AllowActionBarAnimation));
            ac.hide();
        }

        parent = (MainMenuActivity) getActivity();
        View v =  inflater.inflate(R.layout.fragment_main_menu, container, false);
        ImageView back = (ImageView)v.findViewById(R.id.backImage1);
        // The background Bitmap comes from CustomTypeFace, the same helper that supplies the
        // typeface below.
        Bitmap bitmap = CustomTypeFace.get(parent,R.drawable.back_main);
        back.setImageBitmap(bitmap);


        btnTheory = (Button)v.findViewById(R.id.btnTheory);
        btnUserGuide = (Button)v.findViewById(R.id.btnUserGiude);
        btnStructure = (Button)v.findViewById(R.id.btnStructure);
        btnMemorizeInfo = (Button)v.findViewById(R.id.btnMemorizeInfo);
        btnExit = (Button)v.findViewById(R.id.btnExit);
        btnGrammar = (Button)v.findViewById(R.id.btnGrammarInfo);

        // All six buttons share one listener, so the host has to tell them apart by view ID.
        btnTheory.setOnClickListener(parent);
        btnUserGuide.setOnClickListener(parent);
        btnStructure.setOnClickListener(parent);
        btnMemorizeInfo.setOnClickListener(parent);
        btnExit.setOnClickListener(parent);
        btnGrammar.setOnClickListener(parent);

        // toUpperCase() uses the default locale; the text is taken from a freshly inflated layout
        // each time, so repeating this on recreation gives the same result.
        btnTheory.setText(btnTheory.getText().toString().toUpperCase());
        btnUserGuide.setText(btnUserGuide.getText().toString().toUpperCase());
        btnStructure.setText(btnStructure.getText().toString().toUpperCase());
        btnMemorizeInfo.setText(btnMemorizeInfo.getText().toString().toUpperCase());
        btnExit.setText(btnExit.getText().toString().toUpperCase());
        btnGrammar.setText(btnGrammar.getText().toString().toUpperCase());


        // One typeface is shared by the two title labels and all six buttons.
        Typeface tf = CustomTypeFace.get(parent,"RNM6FKt5");
        ((TextView)v.findViewById(R.id.tvMainLabel1)).setTypeface(tf);
        ((TextView)v.findViewById(R.id.tvMainLabel2)).setTypeface(tf);
        btnTheory.setTypeface(tf);
        btnUserGuide.setTypeface(tf);
        btnStructure.setTypeface(tf);
        btnMemorizeInfo.setTypeface(tf);
        btnExit.setTypeface(tf);
        btnGrammar.setTypeface(tf);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes; onCreateView still runs
        // again, so the view and button fields are rebuilt each time.
        setRetainInstance(true);
    }
}

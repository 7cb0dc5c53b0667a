/*
 * Builds a four-button menu for a paragraph screen. Every click goes to the hosting
 * SingleFragmentActivity, which is cast and registered as each button's listener. Labels are
 * turned to upper case at runtime, and all buttons share one typeface obtained from
 * CustomTypeFace.
 */
package com.alletix.articles.alletix.fragmenets;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alletix.articles.alletix.CustomTypeFace;
import com.alletix.articles.alletix.R;
import com.alletix.articles.alletix.SingleFragmentActivity;

public class generalParagraphViewFragment extends Fragment {
    Button btnGeneralParagraphView, btnMemorizeInfo, btnViewLegend, btnGrammar;

    SingleFragmentActivity parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast throws ClassCastException unless the host is a SingleFragmentActivity, and that
        // class must act as a View.OnClickListener for the calls below.
        parent = (SingleFragmentActivity) getActivity();
        View v =  inflater.inflate(R.layout.fragment_general_paragraph_view, container, false);
        btnGeneralParagraphView = (Button)v.findViewById(R.id.btnGeneralParagraphView);
        btnGeneralParagraphView.setOnClickListener(parent);
        btnMemorizeInfo = (Button)v.findViewById(R.id.btnMemorizeInfo);
        btnMemorizeInfo.setOnClickListener(parent);
        btnViewLegend = (Button)v.findViewById(R.id.btnViewLegend);
        btnViewLegend.setOnClickListener(parent);
        btnGrammar = (Button)v.findViewById(R.id.btnParagraphGrammar);
        btnGrammar.setOnClickListener(parent);


        // Upper-casing in code lets the layout's string resources stay in normal case;
        // toUpperCase() follows the device's default locale.
        btnGeneralParagraphView.setText(btnGeneralParagraphView.getText().toString().toUpperCase());
        btnMemorizeInfo.setText(btnMemorizeInfo.getText().toString().toUpperCase());
        btnViewLegend.setText(btnViewLegend.getText().toString().toUpperCase());
        btnGrammar.setText(btnGrammar.getText().toString().toUpperCase());

        // One Typeface object is fetched once and reused for all four buttons.
        Typeface tf = CustomTypeFace.get(parent,"RNM6FKt5");
        btnGeneralParagraphView.setTypeface(tf);
        btnMemorizeInfo.setTypeface(tf);
        btnViewLegend.setTypeface(tf);
        btnGrammar.setTypeface(tf);


        return v;
    }

}

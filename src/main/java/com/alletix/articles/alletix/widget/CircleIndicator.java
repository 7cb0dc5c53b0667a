package com.alletix.articles.alletix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Page indicator under the pagers, as me.relex draws it.
 */
public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Keeps process-wide caches so each font asset and each drawable resource is loaded at most once:
 * both get overloads look the key up in a static map, load only on a miss, and store the result
 * for every later caller.
 */
package com.alletix.articles.alletix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces of the asset fonts and bitmaps of drawables, each made once and handed out again.
 */
public class CustomTypeFace {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();
    private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<>();

    public static Typeface get(Context context, String name) {
        Typeface tf = typefaces.get(name);
        if (tf == null) {
            // The asset path is the name plus ".ttf", but the cache key is the bare name. Once
            // cached, any Context gets back the same Typeface object.
            tf = Typeface.createFromAsset(context.getAssets(), name + ".ttf");
            typefaces.put(name, tf);
        }
        return tf;
    }

    public static Bitmap get(Context context, int id) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap == null) {
            // A null decode result is stored too, but the next lookup treats it as a miss and
            // decodes again.
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            bitmaps.put(id, bitmap);
        }
        return bitmap;
    }
}

/*
 * Static wrapper over the app's default SharedPreferences. It holds the text-size level,
 * per-paragraph counts, the last seen version name and a countdown for a rating prompt. SetContext
 * must run before any other method, because every method reads appContext. LoadParagraphSizes
 * rebuilds its counts from assets and string resources when the version name changes or nothing
 * was stored, then saves them. Writes use apply(), so in-memory values change at once and disk is
 * written in the background.
 */
package com.alletix.articles.alletix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.IOException;

public class settings {

    public static final String APP_PREFERENCES_SHOW_HINT = "showHint";
    private static final String APP_PREFERENCES_FONT_SIZE = "fontSize";
    private static final String APP_PREFERENCES_VERSION = "version";
    private static final String APP_PREFERENCES_COUNTDOWN_TO_RATE = "rateCount";
    /**
     * Shared by all methods; it is set only through SetContext, which is visible only within this
     * package.
     */
    private static Context appContext;

    static void SetContext(Context context) {
        appContext = context;
    }

    public static void SaveString(String Key, String Value) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(Key, Value);
        editor.apply();
    }

    public static void SaveInt(String Key, int Value) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(Key, Value);
        editor.apply();

    }

    public static String LoadString(String Key) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key reads as an empty string.
        return mSettings.getString(Key, "");
    }

    public static int LoadInt(String Key) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key reads as 0, which is why an unset font size is level 0.
        return mSettings.getInt(Key, 0);
    }

    public static void SaveFontSize(int size) {
        SaveInt(APP_PREFERENCES_FONT_SIZE, size);
    }

    public static int LoadFontSize() {
        return LoadInt(APP_PREFERENCES_FONT_SIZE);
    }

    private static void SaveParagraphSizes(int[] p_sizes, int[] l_sizes) {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = mSettings.edit();
        // Both arrays are written under indexed keys, such as p_size_2 and l_size_2, so l_sizes
        // must be at least as long as p_sizes.
        for (int i = 0; i < p_sizes.length; i++) {
            editor.putInt("p_size_" + i, p_sizes[i]);
            editor.putInt("l_size_" + i, l_sizes[i]);
        }
        editor.apply();
    }

    public static void LoadParagraphSizes(int[] p_sizes, int[] l_sizes) {
        int i;
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The arrays are filled in place; the caller allocates them and decides their length.
        for (i = 0; i < p_sizes.length; i++) {
            p_sizes[i] = mSettings.getInt("p_size_" + i, 0);
            l_sizes[i] = mSettings.getInt("l_size_" + i, 0);
        }
        // IsCurrentVersion always runs first and stores the current version as a side effect, so
        // the version check alone triggers a rebuild only on the first call after an update. A
        // zero count at index 1 is also taken to mean nothing was saved yet.
        if (!IsCurrentVersion() || p_sizes[1] == 0) {
            try {
                int offset = appContext.getResources().getInteger(R.integer.StartParagraph);
                String[] list = appContext.getResources().getAssets().list("html");
                for (String fName : list) {
                    // Entries starting with p and containing no dot are treated as folders such as
                    // p7; the number of files in p7 is stored at index 7 minus StartParagraph.
                    if (fName.startsWith("p") && !fName.contains(".")) {
                        String[] list1 = appContext.getResources().getAssets().list("html/" + fName);
                        p_sizes[Integer.valueOf(fName.substring(1)) - offset] = list1.length;
                    }
                }
                for (i = 0; i < p_sizes.length; i++) {
                    // l_sizes[i] becomes the first j for which the string pl_<paragraph>_<j> does
                    // not exist. For example, if pl_3_1 to pl_3_4 exist and pl_3_5 does not, the
                    // value is 5. If all of 1 to 99 exist, the loaded value stays.
                    for (int j = 1; j < 100; j++) {
                        if (appContext.getResources().getIdentifier("pl_" + (i + offset) + "_" + j, "string", appContext.getPackageName()) == 0) {
                            l_sizes[i] = j;
                            break;
                        }
                    }
                }
                SaveParagraphSizes(p_sizes, l_sizes);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Boolean IsCurrentVersion() {
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        String LocalVersion = mSettings.getString(APP_PREFERENCES_VERSION, "");
        PackageManager pm = appContext.getPackageManager();
        String CurrentVersion;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
            CurrentVersion = packageInfo.versionName;
            // A new version name replaces the stored one, so the first call after an update
            // returns false and later calls return true. On first install the stored value is
            // empty, so the first call also returns false.
            if (!CurrentVersion.equals(LocalVersion)) {
                SharedPreferences.Editor editor = mSettings.edit();
                editor.putString(APP_PREFERENCES_VERSION, CurrentVersion);
                editor.apply();
            }
            return CurrentVersion.equals(LocalVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails; this is treated as a changed version.
        return false;

    }

    public static int CountAppStarted(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The countdown starts at 3 when unset, so successive calls return 2, then 1, then 0. A
        // result of 0 or less is not stored, so every later call keeps returning 0 until another
        // method changes the value.
        int val = mSettings.getInt(APP_PREFERENCES_COUNTDOWN_TO_RATE, 3)-1;
        if (val>0) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(APP_PREFERENCES_COUNTDOWN_TO_RATE, val);
            editor.apply();
        }
        return val;
    }

    public static void SetRateLater(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = mSettings.edit();
        // The next call to CountAppStarted then returns 4, restarting a longer countdown.
        editor.putInt(APP_PREFERENCES_COUNTDOWN_TO_RATE, 5);
        editor.apply();
    }

    public static void SetRateNever(){
        SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = mSettings.edit();
        // CountAppStarted then returns -2 on every call, because negative results are never
        // stored; it reaches 0 again only if SetRateLater resets the value.
        editor.putInt(APP_PREFERENCES_COUNTDOWN_TO_RATE, -1);
        editor.apply();
    }
}

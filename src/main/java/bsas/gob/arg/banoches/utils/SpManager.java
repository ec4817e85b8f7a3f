package bsas.gob.arg.banoches.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The constructor must run once before any static call, since it sets the shared preferences used
 * by all of them.
 */
public class SpManager {

    private static SharedPreferences sharedPref;

    public SpManager(Activity activity) {
        SpManager.sharedPref = activity.getSharedPreferences(BaNochesConstants.SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    public static void saveIntInSP(String label, int flag) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(label, flag);
        editor.apply();
    }

    public static void saveStringInSP(String label, String flag) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(label, flag);
        editor.apply();
    }

    public static String getString(String formIndex) {
        // Missing keys return "" for strings and 0 for ints.
        return sharedPref.getString(formIndex, "");
    }

    public static int getInt(String formIndex) {
        return sharedPref.getInt(formIndex, 0);
    }
}

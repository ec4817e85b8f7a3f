/*
 * Thin wrapper over one private SharedPreferences file kept in a static field. An SpManager must
 * be created before any static method runs, since they all use that field. A later instance
 * replaces the field.
 */
package bsas.gob.arg.banoches.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SpManager {

    private static SharedPreferences sharedPref;

    public SpManager(Activity activity) {
        SpManager.sharedPref = activity.getSharedPreferences(BaNochesConstants.SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    public static void saveIntInSP(String label, int value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(label, value);
        // apply writes asynchronously, so the value can be read at once but may not be on disk
        // yet.
        editor.apply();
    }

    public static void saveStringInSP(String label, String value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(label, value);
        editor.apply();
    }

    public static String getString(String label) {
        // Missing keys read as "" here and as 0 in getInt, so a stored "" or 0 looks the same as
        // no value.
        return sharedPref.getString(label, "");
    }

    public static int getInt(String label) {
        return sharedPref.getInt(label, 0);
    }
}

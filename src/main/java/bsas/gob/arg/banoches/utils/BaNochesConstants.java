/*
 * Holds string keys for extras and preferences, plus the request code for the fine location
 * permission. The abstract class only groups static values.
 */
package bsas.gob.arg.banoches.utils;

/**
 * Application-wide constants.
 */
public abstract class BaNochesConstants {

    public static final String EVENT_DATA = "bsas.gob.arg.banoches.util.BaNochesConstants.EVENT_DATA";
    /**
     * SpManager uses this as the name of the SharedPreferences file it opens.
     */
    public static final String SHARED_PREFERENCES = "bsas.gob.arg.banoches.util.BaNochesConstants.SHARED_PREFERENCES.";
    public static final String SHARED_PREFERENCES_STATE = "bsas.gob.arg.banoches.util.BaNochesConstants.SHARED_PREFERENCES_STATE.";

    public static final String CURRENT_EVENT = "CURRENT_EVENT";

    /**
     * Request code for the fine location permission.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
}

// Stand-in for Google Play services (location), written for this project: only what the app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/** The location API's name. */
public final class LocationServices {

    public static final Api API = new Api();
}

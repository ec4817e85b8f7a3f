// Stand-in for Google Play services (places), written for this project: only what the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/** The places APIs' names. */
public final class Places {

    public static final Api GEO_DATA_API = new Api();
    public static final Api PLACE_DETECTION_API = new Api();
}

// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps.model;

/** A marker icon; the stand-in map draws none. */
public final class BitmapDescriptor {
}

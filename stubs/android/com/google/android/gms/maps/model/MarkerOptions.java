// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps.model;

/** What a new marker will show. */
public final class MarkerOptions {

    String title;
    String snippet;
    LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}

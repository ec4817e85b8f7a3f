// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps;

/** Told when the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

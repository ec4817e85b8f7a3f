// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps.model;

/** A marker on the map; it tells the map when its info window opens. */
public final class Marker {

    private final String title;
    private final String snippet;
    private final LatLng position;
    private final Runnable onChange;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.title = options.title;
        this.snippet = options.snippet;
        this.position = options.position;
        this.onChange = onChange;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }
}

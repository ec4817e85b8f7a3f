// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state (camera, markers, my-location flag), which SupportMapFragment shows in words. */
public final class GoogleMap {

    /** Told when a marker is tapped; true consumes the tap, else its info window opens. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    LatLng target = new LatLng(0, 0);
    float zoom;
    boolean myLocationEnabled;
    final List<Marker> markers = new ArrayList<>();
    Runnable onChange;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::changed);
        markers.add(marker);
        changed();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        changed();
    }

    void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}

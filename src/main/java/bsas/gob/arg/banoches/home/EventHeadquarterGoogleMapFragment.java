/*
 * Shows one headquarters on a Google map inside this panel and titles the toolbar with its name.
 * The headquarters must be set through setHeadquarterModel before setToolbarProperties or the map
 * callback run, since both read it. initializeMap places a new SupportMapFragment in the map
 * container and requests the map asynchronously. Once the map is ready, a marker with the name and
 * address is added and the camera moves to it at zoom 15. Tapping a marker recenters on it at that
 * zoom and opens its info window, and back sends a GoHeadquartersEvent.
 */
package bsas.gob.arg.banoches.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.activities.BaNochesToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoHeadquartersEvent;
import bsas.gob.arg.banoches.models.HeadquarterModel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class EventHeadquarterGoogleMapFragment extends BaNochesToolbarPanelFragment {

    private GoogleApiClient googleApiClient;
    private SupportMapFragment mapFragment;
    private GoogleMap map = null;

    private HeadquarterModel headquarterModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.event_headquarters_google_map_fragment, container, false);
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        // The context is stored first because initializeMap later casts it to the activity that
        // owns the fragment manager.
        setContext(context);

        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            getToolbar().setSectionText(headquarterModel.getName());
            getToolbar().displaybackButton(true);
            getToolbar().displayFilterIcon(false);

            getToolbar().setOnBackNavPressedEvent(new GoHeadquartersEvent());
        }
    }

    @Override
    public void receiveBroadcastedEvent(Event event) {

    }

    public void setHeadquarterModel(HeadquarterModel headquarterModel) {

        this.headquarterModel = headquarterModel;
    }

    public void initializeMap() {

        // getContext() must be a FragmentActivity for the cast below. The new map fragment
        // replaces whatever the map container holds.
        this.mapFragment = SupportMapFragment.newInstance();
        ((FragmentActivity) this.getContext()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_container, this.mapFragment).commit();


        // The map arrives later through this callback. Until then, map stays null and no marker
        // click handling is set.
        this.mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {

                EventHeadquarterGoogleMapFragment.this.onMapReady(googleMap);
            }
        });
    }

    private void onMapReady(final GoogleMap googleMap) {

        // The map is kept for clickOnMarker. Enabling the my-location layer below requires
        // location permission to have been granted.
        this.map = googleMap;

        // Location button
        googleMap.setMyLocationEnabled(true);

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                EventHeadquarterGoogleMapFragment.this.clickOnMarker(marker);

                // Returning true consumes the click, so the map's default marker behaviour does
                // not run. clickOnMarker does the recentering and opens the info window itself.
                return true;
            }
        });

        // Headquarter marker
        final MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.snippet(headquarterModel.getAddress());
        markerOptions.title(headquarterModel.getName());
        // The same coordinates feed both the marker and the initial camera, so both point at the
        // headquarters.
        markerOptions.position(new LatLng(headquarterModel.getLatitude(), headquarterModel.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        googleMap.addMarker(markerOptions);

        // Animate camera
        CameraUpdate cameraDirection = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(headquarterModel.getLatitude(), headquarterModel.getLongitude()), 15);
        googleMap.animateCamera(cameraDirection);
    }

    private void clickOnMarker(final Marker marker) {

        CameraUpdate cameraDirection;

        cameraDirection = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15);
        this.map.animateCamera(cameraDirection);

        marker.showInfoWindow();
    }
}

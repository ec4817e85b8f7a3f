/*
 * Wraps the platform LocationManager. On construction it checks the fine-location permission, asks
 * for it through the hosting Activity when it is missing, and, if the permission is granted,
 * registers one BaLocationListener for network and GPS updates. The listener reports back through
 * onEvent, which copies a GetLocationEvent's latitude and longitude into the shared BaNochesState
 * and saves that state to SharedPreferences. setState must be called before location events
 * arrive, and removeUpdates ends the registration.
 */
package bsas.gob.arg.banoches.events;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.listeners.BaLocationListener;
import bsas.gob.arg.banoches.events.requests.GetLocationEvent;
import bsas.gob.arg.banoches.utils.BaNochesConstants;

public class BaLocationManager implements EventListener {

    /**
     * The context must be an Activity, because the permission path casts it to one.
     */
    public BaLocationManager(Context ctx) {
        setContext(ctx);
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new BaLocationListener(getContext());
        // Events the listener raises come back to onEvent below.
        locationListener.setEventListener(this);
        // Providers are registered only here. When the permission is missing, this call only
        // starts the request and asks for no updates.
        registerProviders();
    }

    private void registerProviders() {

        // Register for updates from every available provider
        if (hasPermissions()) {
            // Both providers feed the same listener with a 30000 ms minimum interval and a 10 m
            // minimum distance, so fixes may come from either source.
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        locationMinTime,
                        locationMinDistance,
                        locationListener);
            }
            // If the GPS provider exists, get latitude/longitude using GPS Services
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        locationMinTime,
                        locationMinDistance,
                        locationListener);
            }

        }
    }

    private boolean hasPermissions() {
        boolean response = false;

        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        // Returns false whenever the permission is not granted yet, even if the request below
        // succeeds later, and the caller then skips registration.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            response = true;
        } else {
            requestPermissions();
        }

        return response;
    }

    private void requestPermissions() {
        Toast.makeText(getContext(), getContext().getResources().getString(R.string.request_location_permissions), Toast.LENGTH_SHORT).show();

        // If the user has already refused once, only the explanation toast is shown and no system
        // dialog opens; otherwise the dialog is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            // Show an explanation to the user
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.request_location_permissions), Toast.LENGTH_SHORT).show();

        } else {

            // No explanation needed, we can request the permission.
            requestLocationPermissions();
        }


    }

    private void requestLocationPermissions() {
        // The answer arrives in the Activity's onRequestPermissionsResult under this request code.
        // Nothing in this class registers providers once the permission is granted.
        ActivityCompat.requestPermissions((Activity) getContext(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                BaNochesConstants.PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
    }

    private void setUserLocation() {
        getState().setUserLatitude("433434543");
    }


    /**
     * Stops the updates that registerProviders asked for, so the providers and the listener let
     * the activity go.
     */
    public void removeUpdates() {
        locationManager.removeUpdates(locationListener);
    }

    public Location getLocation() {
        return locationListener.getLastLocation();
    }

    public Boolean hasLocation() {
        return locationListener.isLocationAvailable();
    }

    private Context getContext() {
        return baseContext;
    }

    public BaNochesState getState() {
        return state;
    }

    public BaLocationListener getListener() {
        return locationListener;
    }

    // Getters/Setters region
    private void setContext(Context ctx) {
        baseContext = ctx;
    }

    public void setState(BaNochesState state) {
        this.state = state;
    }

    // Attributes region
    private LocationManager locationManager;
    private BaLocationListener locationListener;
    /**
     * Milliseconds and meters, the units requestLocationUpdates takes.
     */
    private long locationMinTime = 30000;
    private float locationMinDistance = 10;
    private BaNochesState state;

    private Context baseContext;


    @Override
    public boolean onEvent(Event event) {
        // Any non-null event returns true, handled or not; only null gives false.
        boolean response = true;

        if (event instanceof GetLocationEvent) {
            GetLocationEvent eventLocation = (GetLocationEvent) event;

            // Requires setState to have been called first. Coordinates are stored as toString
            // gives them; for example, a latitude of -34.6 becomes "-34.6".
            getState().setUserLatitude(eventLocation.getLatitude().toString());
            getState().setUserLongitude(eventLocation.getLongitude().toString());

            // Persisting here lets a later refreshStateFromSp restore the fix.
            getState().saveToSp();

        } else if (event == null) {
            response = false;
        }

        return response;
    }
}

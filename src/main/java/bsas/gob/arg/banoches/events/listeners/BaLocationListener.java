/*
 * Keeps the latest location fix and whether the network and GPS providers are usable, and sends
 * the coordinates to the registered EventListener as a GetLocationEvent. Every LocationListener
 * callback goes through setProviderAvailable, which updates the matching flag and then calls
 * setCordinates. So an event goes out only after a fix has arrived and at least one of the two
 * providers is marked available.
 */
package bsas.gob.arg.banoches.events.listeners;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.requests.GetLocationEvent;

public class BaLocationListener implements LocationListener
{

    private Context baseContext;
    private Location lastLocation;
    private EventListener eventListener;

    private Boolean gpsLocationAvailable = false;
    private Boolean networkLocationAvailable = false;

    public BaLocationListener(Context context){

        setContext(context);
    }
    @Override
    public void onLocationChanged(Location loc) {

        lastLocation = loc; // Location has changed

        // A fix marks its own provider as available, so one fix from the network or GPS provider
        // is enough to satisfy isLocationAvailable. A fix from any other provider changes no flag
        // but still triggers setCordinates.
        setProviderAvailable(loc.getProvider(),true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        setProviderAvailable(provider, false);
    }

    @Override
    public void onProviderEnabled(String provider) {
        setProviderAvailable(provider, true);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { // This is where we check status of our GPS

        // Any status other than AVAILABLE, such as temporarily unavailable or out of service,
        // marks the provider unavailable.
        setProviderAvailable(provider, status == LocationProvider.AVAILABLE);
    }

    private Context getContext () { return baseContext; }

    public Location getLastLocation(){ return lastLocation; }

    /**
     * Needs both a stored fix and at least one available provider. For example, with GPS disabled,
     * network enabled and a stored fix, it returns true. The stored fix is kept when both
     * providers are disabled, but the result is then false.
     */
    public Boolean isLocationAvailable(){ return (this.isNetworkLocationAvailable() || this.isGpsLocationAvailable()) && lastLocation != null; }

    private Boolean isNetworkLocationAvailable(){ return networkLocationAvailable; }

    private Boolean isGpsLocationAvailable(){ return gpsLocationAvailable; }

    protected boolean callEventListener(Event event){

        // Returns false when no listener is set, otherwise whatever the listener returns.
        // setCordinates ignores this result.
        if (eventListener != null)
            return eventListener.onEvent(event);
        else
            return false;
    }

    private void setProviderAvailable(String provider, Boolean value){

        // The provider must be non-null because equals is called on it. Names other than the
        // network and GPS providers leave both flags unchanged.
        if (provider.equals(LocationManager.NETWORK_PROVIDER))
            setNetworkLocationAvailable(value);

        if (provider.equals(LocationManager.GPS_PROVIDER))
            setGpsLocationAvailable(value);

        // Runs even when the flag did not change, so every callback that finds a fix and an
        // available provider sends the event again.
        setCordinates();

    }

    private void setNetworkLocationAvailable(Boolean isAvailable){ networkLocationAvailable = isAvailable; }

    private void setGpsLocationAvailable(Boolean isAvailable){ gpsLocationAvailable = isAvailable; }

    private void setContext(Context context){ baseContext = context; }

    private void setCordinates() {

        if (isLocationAvailable()) {

            this.callEventListener(new GetLocationEvent(getContext(),
                                                        getLastLocation().getLatitude(),
                                                        getLastLocation().getLongitude())
            );
        }
    }

    public void setEventListener (EventListener eventListener){

        this.eventListener = eventListener;
    }
}

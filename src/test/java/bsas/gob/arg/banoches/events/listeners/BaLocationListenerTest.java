/*
 * Drives BaLocationListener directly with the application context and collects every event it
 * sends into the sent list through the listener set in the instance initializer. JUnit makes a new
 * instance for each test, so each test starts with an empty list and a fresh listener. The tests
 * cover providers that are only enabled, fixes from each provider, and whether a location is
 * available after providers are disabled.
 */
package bsas.gob.arg.banoches.events.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.requests.GetLocationEvent;

/** The location listener sends a GetLocationEvent once a provider has given a fix. */
@RunWith(RobolectricTestRunner.class)
public class BaLocationListenerTest {

    private final List<Event> sent = new ArrayList<>();
    private final BaLocationListener listener = new BaLocationListener(RuntimeEnvironment.getApplication());

    {
        // Runs in an instance initializer, after the field initializers above, so every test's
        // listener reports into its own list.
        listener.setEventListener(sent::add);
    }

    /**
     * Unlike the helper in JobsTest, this fix is not given a time.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void anEnabledProviderAloneSendsNothing() {
        // Enabling providers without any fix sends nothing and leaves no location available.
        listener.onProviderEnabled(LocationManager.NETWORK_PROVIDER);
        listener.onProviderEnabled(LocationManager.GPS_PROVIDER);
        assertTrue(sent.isEmpty());
        assertFalse(listener.isLocationAvailable());
    }

    @Test
    public void aFixFromEitherProviderSendsItsCoordinates() {
        // Each fix sends its own GetLocationEvent in arrival order, whichever provider gave it;
        // coordinates are compared exactly, with a delta of 0.
        listener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, -34.6, -58.4));
        listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, -34.5, -58.3));
        assertEquals(2, sent.size());
        assertEquals(-34.6, ((GetLocationEvent) sent.get(0)).getLatitude(), 0);
        assertEquals(-58.4, ((GetLocationEvent) sent.get(0)).getLongitude(), 0);
        assertEquals(-34.5, ((GetLocationEvent) sent.get(1)).getLatitude(), 0);
        assertEquals(-58.3, ((GetLocationEvent) sent.get(1)).getLongitude(), 0);
    }

    @Test
    public void noLocationIsAvailableOnceBothProvidersAreDisabled() {
        listener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, -34.6, -58.4));
        listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, -34.5, -58.3));
        // With one provider disabled, the other provider's fix still counts as available; no
        // location is available only after both are disabled.
        listener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
        assertTrue(listener.isLocationAvailable());
        listener.onProviderDisabled(LocationManager.GPS_PROVIDER);
        assertFalse(listener.isLocationAvailable());
    }
}

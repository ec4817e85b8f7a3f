/*
 * Checks that a location handed to BaLocationManager is kept in shared storage where a newly built
 * BaNochesState reads it back, and that setting state values from a null JSON object throws
 * JSONException.
 */
package bsas.gob.arg.banoches.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.events.requests.GetLocationEvent;

/** The user location kept in the shared state outlives the state object that kept it. */
@RunWith(RobolectricTestRunner.class)
public class BaNochesStateTest {

    @Test
    public void aLocationKeptByTheLocationManagerIsReadBackByANewState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaLocationManager manager = new BaLocationManager(activity);
        manager.setState(new BaNochesState(activity));
        // onEvent answers true for the location event it handles.
        assertTrue(manager.onEvent(new GetLocationEvent(activity, -34.6, -58.4)));
        // This is a new state object, not the one given to the manager, so the coordinates must
        // come from storage.
        BaNochesState read = new BaNochesState(activity);
        assertEquals("-34.6", read.getUserLatitude());
        assertEquals("-58.4", read.getUserLongitude());
    }

    @Test(expected = JSONException.class)
    public void valuesFromNoJsonAreRefused() throws JSONException {
        new BaNochesState(Robolectric.buildActivity(Activity.class).get()).setValuesFrom(null);
    }
}

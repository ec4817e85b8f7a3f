/*
 * Checks the boolean each event manager returns from onEvent: for null only the base EventManager
 * answers true, while the subclasses and the home activity answer false; for an event type they do
 * not handle, both subclasses still answer true.
 */
package bsas.gob.arg.banoches.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.home.HomeToolbarActivity;

/** What the event managers answer for a null event and for an event they do not know. */
@RunWith(RobolectricTestRunner.class)
public class EventManagersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * An anonymous Event subclass that no manager can recognise by its type.
     */
    private final Event unknown = new Event() { };

    @Test
    public void aNullEventIsHandledOnlyByTheBaseManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(new EventManager(activity).onEvent(null));
        assertFalse(new BaNochesEventManager(activity).onEvent(null));
        assertFalse(new BaLocationManager(activity).onEvent(null));
        // The home activity is only built, not set up, so onEvent runs with no lifecycle callbacks
        // done.
        assertFalse(Robolectric.buildActivity(HomeToolbarActivity.class).get().onEvent(null));
    }

    @Test
    public void anUnknownEventCountsAsHandled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(new BaNochesEventManager(activity).onEvent(unknown));
        assertTrue(new BaLocationManager(activity).onEvent(unknown));
    }
}

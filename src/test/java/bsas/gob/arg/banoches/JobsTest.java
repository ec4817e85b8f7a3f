/*
 * Walks the app through its jobs under Robolectric, mostly one test per job, with most tests
 * starting from the splash screen through AppDriver. AppDriver.serve starts a local events API
 * server once for the class and points the JVM's HTTP proxy at it, and stop shuts it down after
 * the last test. Each test gets its own AppDriver, so requests(part) and asked(uri) count only the
 * requests made during that test. Tests read the chosen event back from shared preferences under
 * CURRENT_EVENT and check the toolbar and the on-screen list through the driver. They use waitFor
 * or settle so the main looper's clock keeps up with real time while answers arrive.
 */
package bsas.gob.arg.banoches;

import static bsas.gob.arg.banoches.AppDriver.requests;
import static bsas.gob.arg.banoches.AppDriver.texts;
import static bsas.gob.arg.banoches.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import bsas.gob.arg.banoches.events.BaNochesState;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.requests.GetEventDataEvent;
import bsas.gob.arg.banoches.events.success.EventDataSuccessEvent;
import bsas.gob.arg.banoches.home.EventDetailFragment;
import bsas.gob.arg.banoches.home.EventDetailSpechFragment;
import bsas.gob.arg.banoches.home.EventHeadquarterGoogleMapFragment;
import bsas.gob.arg.banoches.home.EventHeadquartersFragment;
import bsas.gob.arg.banoches.home.EventMenuFragment;
import bsas.gob.arg.banoches.home.EventSpechesFragment;
import bsas.gob.arg.banoches.home.EventsListFragment;
import bsas.gob.arg.banoches.home.HomeToolbarActivity;
import bsas.gob.arg.banoches.home.SplashActivity;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.banoches.utils.SpManager;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.banoches.views.headquarter.HeadquarterListItemView;
import bsas.gob.arg.banoches.webservice.BaNochesRequestManager;

/** One test a job of the app, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * JUnit builds a new test instance for every method, so this driver's constructor records how
     * many requests came before the test and leaves them out of its counts.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs once before any instance exists, so every test in the class shares one server and one
     * proxy setting.
     */
    @BeforeClass
    public static void serve() {
        AppDriver.serve();
    }

    @AfterClass
    public static void stop() {
        // Stops the shared server after the last test of the class.
        AppDriver.api.stop();
    }

    /**
     * Parses the JSON kept under CURRENT_EVENT back into a model and returns its id; it throws a
     * JSONException when the kept text is not a JSON object.
     */
    private static long keptEventId() throws Exception {
        return new EventModel(new JSONObject(SpManager.getString("CURRENT_EVENT"))).getId();
    }

    @Test
    public void job1_splashAsksTheEventKeepsItAndOpensHomeAfterOneSecond() throws Exception {
        // Records the looper clock before setup, so the idle below can stop just short of one
        // second after the splash was created, whatever time setup used.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.app_name)));
        // Idles up to 995 ms after creation; if setup already used 40 ms, this idles 955 ms. At
        // this point no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 995 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Ten more milliseconds pass the one-second mark, so the home activity must now be started
        // and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeToolbarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The event may be kept after the handoff to home, so the test polls for it instead of
        // reading it at once.
        waitFor(() -> !SpManager.getString("CURRENT_EVENT").isEmpty());
        // Exactly one event request was made during this test, and the kept model's id is 12.
        assertEquals(1, requests("http://events-api.example/1/events/"));
        assertEquals(12, keptEventId());
    }

    @Test
    public void job1_anEmptyEventAnswerKeepsNothingAndIsStillASuccess() {
        // The activity is only built, never set up, so none of its lifecycle callbacks have run;
        // it serves here just as the manager's context.
        BaNochesRequestManager manager = new BaNochesRequestManager(Robolectric.buildActivity(Activity.class).get());
        List<Event> broadcast = new ArrayList<>();
        // Collects every event the manager broadcasts, so the success event can be checked
        // afterwards.
        manager.setListener(broadcast::add);
        // An answer of {"response": {}} parses to no model.
        manager.onEventRequestSuccess(new GetEventDataEvent(), null);
        // Nothing is kept, so the stored value stays empty; a success event is still broadcast,
        // carrying a null event.
        assertEquals("", SpManager.getString("CURRENT_EVENT"));
        assertNull(((EventDataSuccessEvent) broadcast.get(0)).getEvent());
    }

    @Test
    public void job2_eventsListPagesAndOpensTheTappedEvent() {
        // start returns only once the first page has rows, so the checks below see a loaded list.
        app.start();
        assertEquals("Eventos", app.title());
        // On the list screen the back, filter and search icons are invisible rather than gone.
        assertEquals(View.INVISIBLE, app.bar(R.id.toolbar_back_button).getVisibility());
        assertEquals(View.INVISIBLE, app.bar(R.id.toolbar_filter_icon).getVisibility());
        assertEquals(View.INVISIBLE, app.bar(R.id.toolbar_search_icon).getVisibility());
        // One page of 10 rows comes from exactly one request for page 1.
        assertEquals(10, app.rowCount());
        assertEquals(1, requests("http://api.example/1/events/?page=1&per_page=10"));
        assertFalse(app.home.findViewById(R.id.white_loader).isShown());
        assertEquals("[Noche de Ideas 2024, Sábado 9 de noviembre de 2024]", texts(app.row(0)).toString());

        // Scrolling to the last loaded row, index 9, loads the next page; the test expects 12 rows
        // in all and exactly one request for page 2.
        app.row(9);
        waitFor(() -> app.rowCount() == 12);
        assertEquals(1, requests("http://api.example/1/events/?page=2&per_page=10"));

        // Tapping row 1 opens that event's menu, and the toolbar takes the event's name as its
        // title.
        app.tapRow(1);
        assertTrue(app.panel() instanceof EventMenuFragment);
        assertEquals("Noche de Patios Abiertos", app.title());
    }

    /**
     * Grants fine location to the application; tests that skip this take the permission-request
     * path, as the second job11 test does.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a location fix stamped with the current wall-clock time.
     */
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Robolectric's shadow of the home activity's location service, used to count registered
     * listeners and to feed in fixes.
     */
    private ShadowLocationManager locations() {
        return shadowOf((LocationManager) app.home.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Is true only when the adapter has items, at least one child is laid out, and the first
     * laid-out child shows the text. It returns false instead of throwing while the list is empty,
     * so it works as a waitFor condition.
     */
    private boolean firstRowHas(String text) {
        return app.rowCount() > 0 && app.list().getChildCount() > 0 && texts(app.list().getChildAt(0)).contains(text);
    }

    /**
     * The resource id the filter icon's drawable was created from, which shows which list order is
     * active.
     */
    private int filterIcon() {
        return shadowOf(((ImageView) app.bar(R.id.toolbar_filter_icon)).getDrawable()).getCreatedFromResId();
    }

    /** From the start to the menu of the event in the given row. */
    private void openMenu(int row) {
        // Starts the app, which waits for the events list, then taps the given row to open that
        // event's menu.
        app.start();
        app.tapRow(row);
    }

    private void openFromMenu(int button) {
        // Taps a menu button, then waits for the new panel's list to have rows, because its data
        // arrives after the tap has settled.
        app.tap(app.home.findViewById(button));
        waitFor(() -> app.rowCount() > 0);
    }

    @Test
    public void job3_menuShowsTheEventsButtonsAndKeepsTheEvent() throws Exception {
        openMenu(1);
        assertEquals("Noche de Patios Abiertos", app.title());
        assertEquals(View.VISIBLE, app.bar(R.id.toolbar_back_button).getVisibility());
        // Opening the menu keeps the chosen event; the event in row 1 has id 11, while the tests
        // that open row 0 ask for event 12.
        assertEquals(11, keptEventId());
        View information = app.home.findViewById(R.id.event_menu_information_btn);
        assertEquals("[Información, Todo sobre el evento]", texts(information).toString());
        ImageView icon = information.findViewById(R.id.event_menu_button_image);
        // Compares the icon by the resource id its drawable was created from, not by pixels.
        assertEquals(R.drawable.ic_general_information, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("[Charlas, Oradores, lugares y horarios]",
                texts(app.home.findViewById(R.id.event_menu_speakers_btn)).toString());
        assertEquals("[Sedes, Lugares y cómo llegar]",
                texts(app.home.findViewById(R.id.event_menu_headquarters_btn)).toString());

        // The toolbar's back button leaves the menu for the events list and restores the list's
        // title.
        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventsListFragment);
        assertEquals("Eventos", app.title());
    }

    @Test
    public void job4_informationShowsTheEventAndGoesBackToTheMenu() throws Exception {
        openMenu(0);
        app.tap(app.home.findViewById(R.id.event_menu_information_btn));
        assertTrue(app.panel() instanceof EventDetailFragment);
        assertEquals("Información", app.title());
        // The event in row 0 is now kept, so its stored name and description are the texts the
        // detail must show.
        EventModel event = new EventModel(new JSONObject(SpManager.getString("CURRENT_EVENT")));
        assertEquals(event.getName(), ((TextView) app.home.findViewById(R.id.event_detail_name_tv)).getText().toString());
        assertEquals(event.getDescription(),
                ((TextView) app.home.findViewById(R.id.event_detail_description_tv)).getText().toString());
        // The detail must hold exactly two child views in its images container.
        assertEquals(2, ((ViewGroup) app.home.findViewById(R.id.event_detail_images_container)).getChildCount());

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventMenuFragment);
    }

    @Test
    public void job5_talksSwitchBetweenTimeAndVenueOrder() {
        openMenu(0);
        openFromMenu(R.id.event_menu_speakers_btn);
        assertTrue(app.panel() instanceof EventSpechesFragment);
        assertEquals("Charlas", app.title());
        // The first speakers page is asked with an empty order, the time order, whose first talk
        // is at 17:30.
        assertTrue(AppDriver.asked("http://api.example/1/events/12/speakers/?page=1&per_page=10&order="));
        assertTrue(firstRowHas("Astronomía desde la terraza"));
        assertTrue(firstRowHas("17:30"));
        assertTrue(app.bar(R.id.toolbar_search_icon).isShown());
        // While the list is in time order the filter shows the schedule icon.
        assertEquals(R.drawable.ic_scheduele_filter, filterIcon());

        // Tapping the filter switches to venue order: exactly one first-page request with
        // order=branches is made, a different talk comes first, and the icon changes to places.
        app.tapToolbar(R.id.toolbar_filter_icon);
        waitFor(() -> firstRowHas("Los sonidos de la ciudad"));
        assertEquals(1, requests("http://api.example/1/events/12/speakers/?page=1&per_page=10&order=branches"));
        assertEquals(R.drawable.ic_places_filter, filterIcon());

        // A second tap switches back to time order and to the schedule icon.
        app.tapToolbar(R.id.toolbar_filter_icon);
        waitFor(() -> firstRowHas("Astronomía desde la terraza"));
        assertEquals(R.drawable.ic_scheduele_filter, filterIcon());

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventMenuFragment);
    }

    @Test
    public void job6_searchAsksAfterThePauseAndShowsTheAnswer() {
        openMenu(0);
        openFromMenu(R.id.event_menu_speakers_btn);
        app.tapToolbar(R.id.toolbar_search_icon);
        EditText search = (EditText) app.bar(R.id.search_text);
        assertTrue(search.isShown());

        // A search is sent only after a pause in typing, so the test sleeps 900 ms of real time
        // and then lets waitFor run the looper until the answer shows.
        search.setText("tango");
        AppDriver.sleep(900);
        waitFor(() -> app.rowCount() == 1);
        // The search request carries only search_by, with no page parameters.
        assertEquals(1, requests("http://events-api.example/1/events/12/speakers/?search_by=tango"));

        search.setText("submarino");
        AppDriver.sleep(900);
        // A search with no matches shows a NoRecordsView instead of rows.
        waitFor(() -> AppDriver.find(app.home.getWindow().getDecorView(), NoRecordsView.class) != null);

        // Clearing empties the field; after the same pause an empty search is asked, all 13 talks
        // come back and the no-records view goes away.
        app.tapToolbar(R.id.clear_search_button);
        assertEquals("", search.getText().toString());
        AppDriver.sleep(900);
        waitFor(() -> app.rowCount() == 13 && AppDriver.find(app.home.getWindow().getDecorView(), NoRecordsView.class) == null);
        assertTrue(AppDriver.asked("http://events-api.example/1/events/12/speakers/?search_by="));

        // Cancelling hides the search field and shows the section title again.
        app.tapToolbar(R.id.cancel_search);
        assertFalse(search.isShown());
        assertTrue(app.bar(R.id.toolbar_section_text).isShown());
    }

    @Test
    public void job7_talkDetailShowsTheTalkAndGoesBackToTheList() {
        openMenu(0);
        openFromMenu(R.id.event_menu_speakers_btn);
        // Tapping the first talk opens its detail, with the same name and time as the list showed.
        app.tapRow(0);
        assertTrue(app.panel() instanceof EventDetailSpechFragment);
        assertEquals("Astronomía desde la terraza",
                ((TextView) app.home.findViewById(R.id.speech_fragment_speech_name_id)).getText().toString());
        assertEquals("17:30", ((TextView) app.home.findViewById(R.id.speech_fragment_haedquarter_time_id)).getText().toString());

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventSpechesFragment);
        assertEquals("Charlas", app.title());
        // The list is rebuilt after going back, so the test waits for its first row again.
        waitFor(() -> firstRowHas("Astronomía desde la terraza"));
    }

    @Test
    public void job8_venuesAskWithTheKeptLocationAndShowDistances() {
        // Permission must be granted before the app starts so that it registers location
        // listeners.
        grantLocation();
        openMenu(0);
        // A network fix is fed in after the menu opens, and settle lets it reach the shared state
        // before the venues are opened.
        locations().simulateLocation(fix(LocationManager.NETWORK_PROVIDER, -34.6083, -58.3712));
        app.settle();
        openFromMenu(R.id.event_menu_headquarters_btn);
        assertTrue(app.panel() instanceof EventHeadquartersFragment);
        assertEquals("Sedes", app.title());
        // The kept coordinates go into the first venues request as its latitude and longitude
        // parameters.
        assertEquals(1, requests("http://api.example/1/events/12/branches/?page=1&per_page=10&latitude=-34.6083&longitude=-58.3712"));
        waitFor(() -> firstRowHas("Casona Dorrego"));
        // Each venue row shows its distance as "a", a number with one decimal and "km", for
        // example "a 1.2 km".
        assertTrue(texts(app.row(0)).stream().anyMatch(text -> text.matches("a \\d+\\.\\d km")));

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventMenuFragment);
    }

    @Test
    public void job9_aVenuesTalksAskOnlyThatVenue() {
        openMenu(0);
        openFromMenu(R.id.event_menu_headquarters_btn);
        // Tapping a venue opens a talks list titled Participantes and limited to that venue:
        // exactly one request with branch_id=101, three rows, and no filter icon.
        app.tapRow(0);
        assertTrue(app.panel() instanceof EventSpechesFragment);
        assertEquals("Participantes", app.title());
        waitFor(() -> app.rowCount() == 3);
        assertEquals(1, requests("/1/events/12/speakers/?page=1&per_page=10&order=&branch_id=101"));
        assertEquals(View.INVISIBLE, app.bar(R.id.toolbar_filter_icon).getVisibility());

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventHeadquartersFragment);
    }

    @Test
    public void job10_venueMapShowsItsMarkerAndOpensItsInfoOnTap() {
        openMenu(0);
        openFromMenu(R.id.event_menu_headquarters_btn);
        // Reads the venue model from the row view before tapping, to build the texts the map must
        // show.
        HeadquarterModel venue = ((HeadquarterListItemView) app.row(0)).getHeadquarter();
        app.tap(app.row(0).findViewById(R.id.headquarter_look_in_map_id));
        assertTrue(app.panel() instanceof EventHeadquarterGoogleMapFragment);
        assertEquals(venue.getName(), app.title());
        View map = app.home.findViewById(R.id.map_container);
        String where = venue.getLatitude() + ", " + venue.getLongitude();
        // The map shows its camera and markers as text lines; the camera is centred on the venue
        // at zoom 15.
        assertTrue(texts(map).contains("Cámara: " + where + " zoom 15"));
        // A marker line holds name, address and coordinates separated by " | ", followed by the
        // state of its info window.
        String marker = "Marcador: " + venue.getName() + " | " + venue.getAddress() + " | " + where + " | info ";
        assertTrue(texts(map).contains(marker + "cerrada"));

        // Tapping the marker's line opens its info window ("abierta") and leaves the camera where
        // it was.
        app.tap(lineOf(map, marker + "cerrada"));
        assertTrue(texts(map).contains(marker + "abierta"));
        assertTrue(texts(map).contains("Cámara: " + where + " zoom 15"));

        app.tapToolbar(R.id.toolbar_back_button);
        assertTrue(app.panel() instanceof EventHeadquartersFragment);
    }

    /**
     * Searches depth first for the first TextView whose text equals the given text, including
     * views that are not shown, unlike AppDriver.find; it returns null if none matches.
     */
    private static View lineOf(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        // The loop condition checks for ViewGroup on every pass, so a view with no children ends
        // the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = lineOf(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void job11_locationTakesNetworkAndGpsFixesIntoTheSharedState() {
        grantLocation();
        openMenu(0);
        // With permission granted, opening the app registers exactly one listener on the network
        // provider and one on GPS.
        assertEquals(1, locations().getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        assertEquals(1, locations().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        locations().simulateLocation(fix(LocationManager.GPS_PROVIDER, -34.6, -58.4));
        app.settle();
        // A fresh BaNochesState reads the GPS fix back as decimal strings, which shows the fix was
        // kept in shared state.
        BaNochesState state = new BaNochesState(app.home);
        assertEquals("-34.6", state.getUserLatitude());
        assertEquals("-58.4", state.getUserLongitude());

        // Destroying the home activity removes all of its location listeners.
        app.homeController.destroy();
        assertTrue(locations().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void job11_withoutPermissionLocationAsksForIt() {
        openMenu(0);
        // Without the grant the app shows a toast asking for location and requests fine location
        // as its first permission.
        assertEquals(app.home.getString(R.string.request_location_permissions), ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(app.home).getLastRequestedPermission().requestedPermissions[0]);
        // No listeners are registered while the permission is missing.
        assertTrue(locations().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void job12_deviceBackWalksTheScreensBack() {
        openMenu(0);
        openFromMenu(R.id.event_menu_speakers_btn);
        // Device back steps through the screens in reverse order of opening, as the toolbar back
        // button does in the other tests.
        app.back();
        assertTrue(app.panel() instanceof EventMenuFragment);
        openFromMenu(R.id.event_menu_headquarters_btn);
        app.tap(app.row(0).findViewById(R.id.headquarter_look_in_map_id));
        // Back from the map returns to the venues, whose list is rebuilt, hence the wait for rows
        // before tapping.
        app.back();
        assertTrue(app.panel() instanceof EventHeadquartersFragment);
        waitFor(() -> app.rowCount() > 0);
        app.tapRow(0);
        waitFor(() -> app.rowCount() == 3);
        app.tapRow(0);
        assertTrue(app.panel() instanceof EventDetailSpechFragment);
        // Back from a talk detail returns to the venue's talks list, which keeps its Participantes
        // title.
        app.back();
        assertTrue(app.panel() instanceof EventSpechesFragment);
        assertEquals("Participantes", app.title());
        app.back();
        assertTrue(app.panel() instanceof EventHeadquartersFragment);
        app.back();
        assertTrue(app.panel() instanceof EventMenuFragment);
        // Information opened from the menu also returns to the menu on device back, and one more
        // back reaches the events list.
        app.tap(app.home.findViewById(R.id.event_menu_information_btn));
        app.back();
        assertTrue(app.panel() instanceof EventMenuFragment);
        app.back();
        assertTrue(app.panel() instanceof EventsListFragment);
        assertEquals("Eventos", app.title());
    }
}

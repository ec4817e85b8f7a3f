/*
 * Runs the home screen as one activity that swaps toolbar panels in response to navigation events.
 * onEvent routes each event type to a handler that builds its fragment once, keeps it in a field,
 * reuses it and shows it through replacePanel, while onBackPressed walks the same panels in
 * reverse. The chosen event model comes from the menu event and from broadcast data events, and
 * goes into the toolbar and into shared preferences under CURRENT_EVENT. goForward and lastEvent
 * carry state between calls: the first gives the transition direction, the second lets the speech
 * detail return to the speaker list it came from.
 */
package bsas.gob.arg.banoches.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bsas.gob.arg.activity.AmalgamaToolbarPanelFragment;
import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.activities.BaNochesToolbarActivity;
import bsas.gob.arg.banoches.events.BaNochesEventManager;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoBackEventFromDetailSpeech;
import bsas.gob.arg.banoches.events.flow.GoBackPressedEvent;
import bsas.gob.arg.banoches.events.flow.GoDetailSpechEvent;
import bsas.gob.arg.banoches.events.flow.GoEventsList;
import bsas.gob.arg.banoches.events.flow.GoHeadquarterGoogleMapEvent;
import bsas.gob.arg.banoches.events.flow.GoHeadquarterSpeakersEvent;
import bsas.gob.arg.banoches.events.flow.GoHeadquartersEvent;
import bsas.gob.arg.banoches.events.flow.GoInformationEvent;
import bsas.gob.arg.banoches.events.flow.GoMenuEvent;
import bsas.gob.arg.banoches.events.flow.GoSpeakersEvent;
import bsas.gob.arg.banoches.events.requests.GetLocationEvent;
import bsas.gob.arg.banoches.events.success.EventDataSuccessEvent;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.utils.BaNochesConstants;
import bsas.gob.arg.banoches.utils.SpManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import io.fabric.sdk.android.Fabric;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeToolbarActivity extends BaNochesToolbarActivity implements EventListener,
                                         GoogleApiClient.ConnectionCallbacks,
                                         GoogleApiClient.OnConnectionFailedListener {

    /**
     * onBackPressed reads these fields directly, so it relies on the panel it returns to having
     * been built by an earlier handler.
     */
    private EventsListFragment eventsListFragment;
    private EventMenuFragment eventMenuFragment;
    private EventDetailFragment eventDetailFragment;
    private EventHeadquartersFragment eventHeadquartersFragment;
    private EventHeadquarterGoogleMapFragment eventHeadquarterGoogleMapFragment;
    private EventSpechesFragment eventSpeakersFragment;
    private EventDetailSpechFragment eventDetailSpechFragment;

    /**
     * Last model accepted from a data broadcast, kept apart from the toolbar's event, which the
     * menu path also sets.
     */
    private EventModel currentEvent;
    /**
     * The latest speaker-list event, general or per headquarter, replayed to leave the speech
     * detail.
     */
    private Event lastEvent;

    private BaNochesEventManager eventManager;
    private GoogleApiClient mGoogleApiClient;

    /**
     * onEvent updates this after dispatching, so handlers read the value left by the previous
     * event. It becomes false only right after a GoBackPressedEvent or when onBackPressed sets it
     * before replaying lastEvent.
     */
    private boolean goForward = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Toolbar navigation events come back to this activity through onEvent.
        getToolBar().setEventListener(this);
    }

    @Override protected void onDestroy() {
        // The location updates started from the menu hold this activity, so they end with it.
        if (eventManager != null && eventManager.getLocationManager() != null) {
            eventManager.getLocationManager().removeUpdates();
        }
        super.onDestroy();
    }


    /**
     * Restores the JSON saved under CURRENT_EVENT into the toolbar. An empty string skips the
     * restore, and malformed JSON is printed and also leaves the toolbar as it was.
     */
    private void getEventFromCache() {
        String jsonString = SpManager.getString(BaNochesConstants.CURRENT_EVENT);
        if(!jsonString.isEmpty()){
            try {
                EventModel event = new EventModel(new JSONObject(jsonString));
                updateEventData(event);
            } catch (JSONException e) {e.printStackTrace();}
        }
    }

    /**
     * The events list is the first panel, and onEventsList and back navigation return to this same
     * instance.
     */
    @Override public AmalgamaToolbarPanelFragment getPanel(){
        eventsListFragment = new EventsListFragment();
        eventsListFragment.setEventListener(this);
        eventsListFragment.setToolbarProperties(baNochesToolbar, this);
        return eventsListFragment;
    }

    /**
     * Created on first use and shared by the detail panel, the menu's location request and
     * onDestroy, which only cleans up when it exists.
     */
    protected BaNochesEventManager getEventManager() {
        if (eventManager == null) {
            eventManager = new BaNochesEventManager(this);
        }
        return eventManager;
    }

    /**
     * Every check runs, not just the first match. A null event matches none, leaves goForward true
     * and returns false, while any other event returns true whether or not a handler took it.
     */
    @Override public boolean onEvent(Event event) {
        boolean result = true;
        if (event instanceof GoInformationEvent) {
            onGoInformationEvent(event);
        }
        if (event instanceof GoSpeakersEvent) {
            onGoEventSpeakers(event);
        }
        if (event instanceof GoHeadquartersEvent) {
            onGoEventHeadquarters(event);
        }
        if (event instanceof GoMenuEvent) {
            onGoEventMenu(event);
        }
        if (event instanceof GoEventsList) {
            onEventsList(event);
        }
        if (event instanceof GoHeadquarterGoogleMapEvent) {
            onGoHeadquarterGoogleMapEvent(event);
        }
        if (event instanceof GoHeadquarterSpeakersEvent) {
            onGoHeadquarterSpeakersEvent(event);
        }
        if (event instanceof GoDetailSpechEvent) {
            onGoDetailSpechEvent(event);
        }
        if (event instanceof GoBackEventFromDetailSpeech) {
            onGoBackEventFromDetailSpeech(event);
        }
        // Runs after the handlers, so the direction set here applies to the next navigation.
        goForward = !(event instanceof GoBackPressedEvent);

        return event == null ? false : result;
    }

    private void onGoInformationEvent(Event event) {
        if(eventDetailFragment == null){
            eventDetailFragment = new EventDetailFragment();
            // The detail panel reports to the event manager, not to this activity, and is
            // registered for broadcasts once because this block runs only on first use.
            eventDetailFragment.setEventListener(getEventManager());
            getEventManager().addEventBroadcastListener(eventDetailFragment);
            eventDetailFragment.setToolbar(baNochesToolbar);
        }
        replacePanel(eventDetailFragment);
    }

    private void onGoEventSpeakers(Event event) {
        lastEvent = event;

        if(eventSpeakersFragment == null){
            eventSpeakersFragment = new EventSpechesFragment();
            // One speakers panel serves both the general and the per-headquarter lists, so its
            // controllers are set up once.
            eventSpeakersFragment.initControllers(getBaseContext());
        }
        eventSpeakersFragment.setEventListener(this);
        eventSpeakersFragment.enableGeneralSpechesController(); // Disertantes

        eventSpeakersFragment.setToolbarProperties(baNochesToolbar, this);
        replacePanel(eventSpeakersFragment, goForward);
    }

    private void onGoEventHeadquarters(Event event) {
        if(eventHeadquartersFragment == null){
            eventHeadquartersFragment = new EventHeadquartersFragment();
            eventHeadquartersFragment.setToolbarProperties(baNochesToolbar, this);
            eventHeadquartersFragment.setEventListener(this);
        }
        replacePanel(eventHeadquartersFragment, goForward);
    }

    private void onGoHeadquarterSpeakersEvent(Event event) {
        lastEvent = event;

        if(eventSpeakersFragment == null){
            eventSpeakersFragment = new EventSpechesFragment();
            eventSpeakersFragment.initControllers(getBaseContext());
        }
        eventSpeakersFragment.setEventListener(this);
        if(event instanceof GoHeadquarterSpeakersEvent){
            // Title and branch come from the event each time, so replaying lastEvent shows the
            // same branch again.
            eventSpeakersFragment.getHeadquarterSpechesController().setToolbarTitle(getString(R.string.participants));
            eventSpeakersFragment.getHeadquarterSpechesController().setBranchId(((GoHeadquarterSpeakersEvent)event).getBranchId()); //Participantes Sede
        }
        eventSpeakersFragment.enableHeadquarterSpechesController();

        eventSpeakersFragment.setToolbarProperties(baNochesToolbar, this);
        eventSpeakersFragment.hideFilterIcon();
        replacePanel(eventSpeakersFragment, goForward);
    }

    private void onGoEventMenu(Event event) {
        if(eventMenuFragment == null){
            eventMenuFragment = new EventMenuFragment();
            eventMenuFragment.setEventListener(this);
            eventMenuFragment.setToolbarProperties(baNochesToolbar, this);
        }
        EventModel newEvent = ((GoMenuEvent)event).getCurrentEvent();
        // Each menu visit sends a location request through the event manager.
        getEventManager().onEvent(new GetLocationEvent(this));
        renewSavedEvent(newEvent);
        // The transition is forward only when the event carries a model.
        replacePanel(eventMenuFragment, newEvent != null);
    }

    private void onGoHeadquarterGoogleMapEvent(Event event) {
        if (eventHeadquarterGoogleMapFragment == null) {
            eventHeadquarterGoogleMapFragment = new EventHeadquarterGoogleMapFragment();
            eventHeadquarterGoogleMapFragment.setEventListener(this);
        }
        if (event instanceof GoHeadquarterGoogleMapEvent) {
            // The model is set before the panel is shown, so initializeMap runs with this
            // headquarter in place.
            eventHeadquarterGoogleMapFragment.setHeadquarterModel(((GoHeadquarterGoogleMapEvent)event).getHeadquarterModel());
        }
        eventHeadquarterGoogleMapFragment.setToolbarProperties(baNochesToolbar, this);
        replacePanel(eventHeadquarterGoogleMapFragment);
        eventHeadquarterGoogleMapFragment.initializeMap();
    }

    private void onGoDetailSpechEvent(Event event) {
        if(eventDetailSpechFragment == null){
            eventDetailSpechFragment = new EventDetailSpechFragment();
            eventDetailSpechFragment.setEventListener(this);
        }
        if (event instanceof GoDetailSpechEvent) {
            eventDetailSpechFragment.setSpeechModel(((GoDetailSpechEvent)event).getSpeech());
        }
        eventDetailSpechFragment.setToolbarProperties(baNochesToolbar,this);
        replacePanel(eventDetailSpechFragment);
    }

    private void onGoBackEventFromDetailSpeech(Event event) {
        // Replays the stored speaker-list event to show the same list again. When none was stored,
        // onEvent gets null and the panel stays as it is.
        onEvent(lastEvent);
    }

    /**
     * A null model is ignored and leaves the saved event and the toolbar as they were. Otherwise
     * the toolbar's current event is set, and when it differs from the one shown before, the JSON
     * is stored under "CURRENT_EVENT" for getEventFromCache.
     */
    private void renewSavedEvent(EventModel newEvent){
        if(newEvent != null){
            // Read before setCurrentEvent replaces it, or the comparison would always find the
            // same event. For example, two menu visits with the same event give equal JSON, so the
            // second neither saves nor updates the section text.
            EventModel shownEvent = baNochesToolbar.getCurrentEvent();
            baNochesToolbar.setCurrentEvent(newEvent);
            String newEventString = newEvent.asJson(true);
            if (shownEvent == null || !newEventString.equals(shownEvent.asJson(true))) {
                SpManager.saveStringInSP(BaNochesConstants.CURRENT_EVENT, newEventString);
                updateEventData(newEvent);
            }
        }
    }

    private void onEventsList(Event event){
        replacePanel(eventsListFragment, false);
    }

    /**
     * Only EventDataSuccessEvent is acted on. Any other broadcast is ignored.
     */
    @Override public void receiveBroadcastedEvent(Event event) {
        if(event instanceof  EventDataSuccessEvent){
            EventModel newEvent = ((EventDataSuccessEvent)event).getEvent();
            String newEventString = newEvent.asJson(true);
            // Compared as JSON, so a re-broadcast with identical data writes nothing. The first
            // broadcast always saves, because currentEvent starts null.
            if (currentEvent == null || !newEventString.equals(currentEvent.asJson(true))) {
                currentEvent = newEvent;
                SpManager.saveStringInSP(BaNochesConstants.CURRENT_EVENT, newEventString);
                updateEventData(newEvent);
            }
        }
    }

    private void updateEventData(EventModel event){
        getToolBar().setCurrentEvent(event);
        getToolBar().setSectionText(event.getName());
    }

    /**
     * Menu goes back to the events list; speakers go to headquarters or the menu, depending on the
     * active controller; headquarters and event detail go to the menu; the map goes to
     * headquarters. Any other panel, the events list included, gets no action, because
     * super.onBackPressed is never called.
     */
    @Override public void onBackPressed() {
        if (getCurrentFragment() instanceof EventMenuFragment) {
            replacePanel(eventsListFragment, false);
        } else if (getCurrentFragment() instanceof EventSpechesFragment){
            getToolBar().hideSearchView();
            if(eventSpeakersFragment.isHeadquarterSpechesEnabled())
                replacePanel(eventHeadquartersFragment, false);
            else replacePanel(eventMenuFragment, false);
        } else if (getCurrentFragment() instanceof EventHeadquartersFragment){
            replacePanel(eventMenuFragment, false);
        } else if (getCurrentFragment() instanceof EventDetailFragment) {
            replacePanel(eventMenuFragment, false);
        } else if (getCurrentFragment() instanceof EventHeadquarterGoogleMapFragment) {
            replacePanel(eventHeadquartersFragment, false);
        } else if (getCurrentFragment() instanceof EventDetailSpechFragment) {
            // Set before the replay so the speakers list returns with the backward transition.
            // onEvent then resets it to true, since lastEvent is a speaker-list event.
            goForward = false;
            onEvent(lastEvent);
        }
    }

    /**
     * Built on the first call with the location and Places APIs, then reused. It is synchronized
     * so two threads cannot build two clients. The callbacks below are empty, so connection
     * results have no effect in this class.
     */
    private synchronized GoogleApiClient getGoogleApiClient() {

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }
        return mGoogleApiClient;
    }

    @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

    @Override public void onConnected(@Nullable Bundle bundle) {}

    @Override public void onConnectionSuspended(int i) {}
}

/*
 * Application event manager. Built with an Activity, it eagerly creates the shared BaNochesState
 * and the request manager, then loads saved state from SharedPreferences. onEvent routes each
 * request by its class: event-data requests go to BaNochesRequestManager, and a location request
 * creates the location manager, which is handed the same state object.
 */
package bsas.gob.arg.banoches.events;

import android.app.Activity;

import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;
import bsas.gob.arg.banoches.events.requests.GetEventDataEvent;
import bsas.gob.arg.banoches.events.requests.GetEventsEvent;
import bsas.gob.arg.banoches.events.requests.GetLocationEvent;
import bsas.gob.arg.banoches.utils.SpManager;
import bsas.gob.arg.banoches.webservice.BaNochesRequestManager;

/**
 * Clase que procesa los eventos enviados desde el resto de las activities y procesa las necesidades
 * para cada uno de los eventos del sistema.
 */

public class BaNochesEventManager extends EventManager implements EventBroadcastListener {
    public BaNochesEventManager(Activity activity) {
        super(activity);
        // Creating the state here matters, because setBaLocationManager reads the state field
        // directly rather than through getState.
        getState();
        getRequestManager();
        refreshStateFromSp();
    }

    @Override
    public boolean onEvent(Event event) {

        // Returns true for any non-null event, even one it does not recognize; null gives false.
        boolean response = true;

        if (event instanceof GetEventDataEvent) {
            onGetEventDataRequest((GetEventDataEvent) event);
        } else if (event instanceof GetEventsEvent) {
            onGetEventsRequest((GetEventsEvent) event);
        } else if (event instanceof GetLocationEvent) {
            onGetLocationEvent((GetLocationEvent) event);
        } else if (event == null) {
            response = false;
        }

        return response;
    }

    @Override
    public void receiveBroadcastedEvent(Event event) {
        // Only rebroadcasts to the listeners registered on the base class. The request manager
        // reports here because this object is its listener.
        super.receiveBroadcastedEvent(event);
    }

    private void refreshStateFromSp() {
        getState().refreshStateFromSp();
    }

    private void onGetEventsRequest(GetEventsEvent event) {} // todo: implementar

    private void onGetEventDataRequest(GetEventDataEvent event) {
        getRequestManager().requestEventData(event);
    }

    private void onGetLocationEvent(GetLocationEvent event) {
        // Only the first location request creates the location manager and its provider
        // registrations; later requests only hand it the state again.
        setBaLocationManager();
    }

    // Getters/Setters region
    private BaNochesRequestManager getRequestManager() {
        // The activity check never fails, since EventManager rejects a null activity and has no
        // setter. The request manager is created once and then reused.
        if (requestManager == null && getActivity() != null) {
            requestManager = new BaNochesRequestManager(getActivity());
            requestManager.setListener(this);
        }

        return requestManager;
    }

    public BaLocationManager getLocationManager() {
        return baLocationManager;
    }

    public BaNochesState getState() {

        if (state == null) {
            state = new BaNochesState(getActivity());
        }

        return state;
    }

    public SpManager getSpManager() {
        if (spManager == null) {
            spManager = new SpManager(getActivity());
        }

        return spManager;
    }

    public void setBaLocationManager(BaLocationManager baLocationManager) {
        this.baLocationManager = baLocationManager;
    }

    public void setBaLocationManager() {
        if (baLocationManager == null) {
            baLocationManager = new BaLocationManager(getActivity());
        }

        baLocationManager.setState(state);
    }

    // Attributes region
    private BaNochesRequestManager requestManager;
    private BaLocationManager baLocationManager;
    private BaNochesState state;
    private SpManager spManager;
}

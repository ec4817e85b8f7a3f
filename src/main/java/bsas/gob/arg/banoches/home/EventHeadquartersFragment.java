/*
 * Shows the venues of the toolbar's current event as a feed, under a toolbar titled for venues
 * whose back button goes to the event menu. Each time the feed reports a page, the handler reads
 * the last saved user coordinates and passes them to the feed view, and skips this when they are
 * missing or not numeric. The toolbar must already be set and hold a current event before
 * onCreateView, because the feed URL is built from that event's id.
 */
package bsas.gob.arg.banoches.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.activities.BaNochesToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.BaNochesState;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoMenuEvent;
import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.views.headquarter.EventHeadquartersFeedView;

/**
 * Venues of the current event; after each page the rows get the kept user location for distances.
 */
public class EventHeadquartersFragment extends BaNochesToolbarPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        EventHeadquartersFeedView feedView = new EventHeadquartersFeedView(getContext());
        feedView.setEventListener(this::callEventListener);
        feedView.pageUpdatedHandler = () -> {
            // A fresh state reads the location that BaLocationManager saved last.
            BaNochesState state = new BaNochesState((Activity) getContext());
            double latitude, longitude;
            try {
                latitude = Double.parseDouble(state.getUserLatitude());
                // Double.parseDouble throws NullPointerException for a null string and
                // NumberFormatException for empty or non-numeric text; in either case setLocation
                // is skipped for this page.
                longitude = Double.parseDouble(state.getUserLongitude());
            } catch (NullPointerException | NumberFormatException e) {
                return;
            }
            feedView.setLocation(latitude, longitude);
        };
        // For event id 7 the base is URL_BASE + URL_SUFFIX_EVENTS + "7/" + the venues suffix; a
        // null toolbar or current event fails here.
        feedView.setBaseFeedUrl(BaNochesUrls.URL_BASE + BaNochesUrls.URL_SUFFIX_EVENTS
                + getToolbar().getCurrentEvent().getId() + "/" + BaNochesUrls.URL_SUFFIX_EVENTS_HEADQUARTERS);
        return feedView;
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

        setToolbarProperties(toolbar, getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        // Any other toolbar type is ignored. The first toolbar handed over is kept, so later calls
        // style that one and not a new argument.
        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            getToolbar().setSectionText(context.getString(R.string.headquarters_title));
            getToolbar().displaybackButton(true);
            getToolbar().setOnBackNavPressedEvent(new GoMenuEvent());
            getToolbar().displayFilterIcon(false);
            getToolbar().displaySearchIcon(false);
        }
    }

    /**
     * Broadcast events need no handling in this panel.
     */
    @Override
    public void receiveBroadcastedEvent(Event event) {

    }
}

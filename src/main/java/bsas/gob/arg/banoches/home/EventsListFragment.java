/*
 * First panel: loads the paged list of all events from the base events URL and sends taps to the
 * fragment's listener. Its toolbar shows the events list title, with no back button, filter icon
 * or search icon.
 */
package bsas.gob.arg.banoches.home;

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
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.views.event.EventsFeedView;

/**
 * First panel: the paged list of events; a tap on an event goes to the listener.
 */
public class EventsListFragment extends BaNochesToolbarPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        EventsFeedView feedView = new EventsFeedView(getContext());
        feedView.setEventListener(this::callEventListener);
        // Unlike the event panels, this one needs no current event, because the URL has no event
        // id.
        feedView.setBaseFeedUrl(BaNochesUrls.URL_BASE + BaNochesUrls.URL_SUFFIX_EVENTS);
        return feedView;
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

        setToolbarProperties(toolbar, getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        // Toolbars that are not a BaNochesToolbar are ignored; the first toolbar handed over stays
        // the one that gets styled.
        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            getToolbar().setSectionText(context.getString(R.string.events_list_title));
            getToolbar().displaybackButton(false);
            getToolbar().displayFilterIcon(false);
            getToolbar().displaySearchIcon(false);
        }
    }

    /**
     * Broadcasts are ignored here.
     */
    @Override
    public void receiveBroadcastedEvent(Event event) {

    }
}

/*
 * Builds the menu view of the current event, sends its button events to the fragment's listener,
 * and shows the event's front image when an event is set. The toolbar gets the event name as its
 * title when an event is known, a back button that returns to the events list, and no filter or
 * search icon.
 */
package bsas.gob.arg.banoches.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.activities.BaNochesToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoEventsList;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.views.EventMenuView;

/**
 * Menu of the toolbar's current event; its buttons send their navigation events to the listener.
 */
public class EventMenuFragment extends BaNochesToolbarPanelFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        EventMenuView menuView = new EventMenuView(getContext());
        menuView.setEventListener(this::callEventListener);
        // Without a current event the menu has no image, and setting an event later does not
        // update this view.
        if (getToolbar().getCurrentEvent() != null) {
            menuView.setImageSrc(getToolbar().getCurrentEvent().getFrontImage());
        }
        return menuView;
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

        setToolbarProperties(toolbar, getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        // Other toolbar types are ignored; the first toolbar handed over is the one styled from
        // then on.
        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            // The activity sets the current event only after the first call, so the title waits
            // for the next resume.
            EventModel event = getToolbar().getCurrentEvent();
            if (event != null) {

                getToolbar().setSectionText(event.getName());
            }

            getToolbar().displaybackButton(true);
            getToolbar().setOnBackNavPressedEvent(new GoEventsList());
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

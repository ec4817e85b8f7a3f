/*
 * Shows the details of the current event in an EventDetailView and sets up the shared toolbar for
 * that screen. The view is filled from the toolbar's current event when it is created, and again
 * each time an EventDataSuccessEvent is broadcast. Each fill also reapplies the toolbar settings,
 * so the section title appears once event data exists. Pressing back sends a GoMenuEvent.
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
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoMenuEvent;
import bsas.gob.arg.banoches.events.success.EventDataSuccessEvent;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.views.EventDetailView;

public class EventDetailFragment extends BaNochesToolbarPanelFragment {


    private EventDetailView rootView;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = new EventDetailView(getContext());

        // The toolbar must already be set here. With no current event yet, the view stays empty
        // until a success event arrives.
        if (getToolbar().getCurrentEvent() != null) {
            updateEventData(getToolbar().getCurrentEvent());
        }

        return rootView;
    }

    private void updateEventData(EventModel eventModel) {

        rootView.updateView(eventModel);
        // Reapplied here because the section title is set only when the toolbar has a current
        // event.
        setToolbarProperties(getToolbar(), getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

        setToolbarProperties(toolbar, getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        if (toolbar instanceof BaNochesToolbar) {

            // The first toolbar passed in is kept. Later calls go on using it rather than their
            // argument.
            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            if (getToolbar().getCurrentEvent() != null) {

                getToolbar().setSectionText(getString(R.string.information));
            }

            getToolbar().displaybackButton(true);
            getToolbar().setOnBackNavPressedEvent(new GoMenuEvent());
        }
    }

    @Override
    public void receiveBroadcastedEvent(Event event) {

        // Only event data success events update the view; other events are ignored.
        if (event instanceof EventDataSuccessEvent) {

            final EventDataSuccessEvent eventDataSuccessEvent = (EventDataSuccessEvent) event;
            updateEventData(eventDataSuccessEvent.getEvent());
        }
    }

}

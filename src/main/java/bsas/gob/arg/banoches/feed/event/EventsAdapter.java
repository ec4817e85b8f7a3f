/*
 * Adapts a feed of EventModel items to EventItemListView rows and turns a tap on a row into a
 * GoMenuEvent for the registered EventListener. createElementView supplies blank rows. bindView
 * maps the list position to a feed element, fills the row and attaches a click handler that
 * captures that element.
 */
package bsas.gob.arg.banoches.feed.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoMenuEvent;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.views.event.EventItemListView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class EventsAdapter extends SimpleFeedAdapter<EventModel> {

    private EventListener eventListener;

    public EventsAdapter (Context context) {
        super(context);
    }

    @Override
    protected View createElementView(ViewGroup parent) {

        return new EventItemListView(getContext());
    }

    @Override
    protected void bindView (View view, int position){

        // Views of any other type are left unbound.
        if (view instanceof EventItemListView){

            EventItemListView eventItemListView = ((EventItemListView)view);

            // The adapter position is converted to a feed element index through SimpleFeedAdapter
            // before the element is looked up, rather than used directly.
            final EventModel listedEvent = getFeedElement(getFeedElementIndexFromItemIndex(position));

            eventItemListView.setEvent(listedEvent);

            // A new listener replaces the previous one each time the row is bound, so a tap
            // reports the event the row currently shows.
            eventItemListView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onEventClicked(listedEvent);
                }
            });
        }
    }

    //region FeedAdapter Listener:
    private void onEventClicked(EventModel listedEvent) {

        callEventListener(new GoMenuEvent(listedEvent));
    }
    //endregion

    //region Event Helper
    protected void callEventListener (Event event){

        // With no listener registered the event is dropped, and the listener's boolean result is
        // ignored either way.
        if(this.eventListener != null)
            this.eventListener.onEvent(event);
    }
    //endregion

    //region Listeners:
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    //endregion
}

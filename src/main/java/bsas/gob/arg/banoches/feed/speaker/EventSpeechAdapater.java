/*
 * Feeds speech rows into a list, one SpeakerItemListView per SpeechModel. Tapping a row sends a
 * GoDetailSpechEvent carrying that speech to the listener given through setEventListener.
 * Filtering is passed to a SearchRequestManager built from the parent feed view and this adapter.
 */
package bsas.gob.arg.banoches.feed.speaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoDetailSpechEvent;
import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.utils.SearchRequestManager;
import bsas.gob.arg.banoches.views.speaker.EventSpeakersFeedView;
import bsas.gob.arg.banoches.views.speaker.SpeakerItemListView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class EventSpeechAdapater extends SimpleFeedAdapter<SpeechModel> {

    private SearchRequestManager searchRequestManager;
    private EventListener eventListener;

    public EventSpeechAdapater(Context context, EventSpeakersFeedView parentView) {
        super(context);
        // The manager receives both the parent view and this adapter, and every filterSpeakers
        // call is forwarded to it unchanged.
        searchRequestManager = new SearchRequestManager(parentView, this);

    }


    @Override
    protected View createElementView(ViewGroup parent) {
        return new SpeakerItemListView(getContext());
    }

    @Override
    protected void bindView(View view, int position) {
        if (view instanceof SpeakerItemListView) {
            final SpeakerItemListView speakerItemListView = (SpeakerItemListView) view;
            // The adapter position is converted to a feed element index before lookup, so list
            // positions and element indices need not match.
            final SpeechModel speach = getFeedElement(getFeedElementIndexFromItemIndex(position));
            speakerItemListView.setSpeaker(speach);
            // The listener is read only when the row is tapped, so setEventListener must have run
            // by then. The speech is read back from the row view rather than taken from the local
            // variable.
            speakerItemListView.setOnClickListener(v -> eventListener.onEvent(new GoDetailSpechEvent(speakerItemListView.getSpeach())));
        }
    }

    public void setEventListener(final EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void filterSpeakers(String filter, String branchId, String eventId) {
        searchRequestManager.filterSpeakers(filter, branchId, eventId);
    }
}

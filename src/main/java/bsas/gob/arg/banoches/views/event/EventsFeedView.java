/*
 * Shows a paginated feed of events on the shared feed view base, supplying it an events adapter,
 * an events pagination manager and an empty-state view. A white loader layout covers the view
 * until a page downloads. Events raised by rows pass through the adapter to onFeedEvent and then
 * to the listener set from outside.
 */
package bsas.gob.arg.banoches.views.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.feed.BaNochesFeedView;
import bsas.gob.arg.banoches.feed.event.EventsAdapter;
import bsas.gob.arg.banoches.feed.event.EventsPaginationManager;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class EventsFeedView extends BaNochesFeedView<EventModel> {

    private EventsAdapter adapter;
    private EventListener eventListener;
    private EventsPaginationManager paginationManager;

    public EventsFeedView(Context context) {
        this(context, null);
    }

    public EventsFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setBackgroundColor(getResources().getColor(R.color.white));

        inflate(context, R.layout.white_loader_bg, this);
    }


    @Override
    protected SimpleFeedAdapter<EventModel> getFeedAdapter() {
        // Each call builds a new adapter and replaces the stored one, wiring its events back into
        // this view.
        this.adapter = new EventsAdapter(this.getContext());
        this.adapter.setEventListener(new EventListener() {
            @Override
            public boolean onEvent(Event e) {
                return EventsFeedView.this.onFeedEvent(e);
            }
        });
        return this.adapter;
    }

    @Override
    protected EventsPaginationManager getPaginationManager() {
        this.paginationManager = new EventsPaginationManager(this.getContext());

        // Asks for pages of 10 elements and sets the manager's visible threshold to 3.
        this.paginationManager.setElementsPerPage(10);
        this.paginationManager.setVisibleThreshold(3);

        return this.paginationManager;
    }

    @Override
    public void onPageDownloadSuccess() {
        super.onPageDownloadSuccess();

        // Hides the loader inflated by the constructor; later pages set it to GONE again, which
        // changes nothing.
        findViewById(R.id.white_loader).setVisibility(View.GONE);
    }

    @Override
    protected View getEmptyView() {
        return new NoRecordsView(this.getContext());
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    protected boolean onFeedEvent(Event e) {
        return this.callEventListener(e);
    }

    protected boolean callEventListener(Event e) {
        // With no listener set, the event counts as not handled and false is returned.
        return this.eventListener != null ? this.eventListener.onEvent(e) : false;
    }
}

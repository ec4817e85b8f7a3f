/*
 * Shows a paginated feed of venues, giving the feed view base a venue adapter, a venue pagination
 * manager and an empty-state view. Events from the adapter go straight to callEventListener and on
 * to the listener set from outside. A white loader covers the feed until a page downloads, and
 * each successful page then notifies the optional pageUpdatedHandler. setLocation forwards
 * coordinates to the adapter, which exists only after getFeedAdapter has run.
 */
package bsas.gob.arg.banoches.views.headquarter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.feed.BaNochesFeedView;
import bsas.gob.arg.banoches.feed.headquarter.HeadquarterAdapter;
import bsas.gob.arg.banoches.feed.headquarter.HeadquartersPaginationManager;
import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class EventHeadquartersFeedView extends BaNochesFeedView<HeadquarterModel> {

    private HeadquarterAdapter adapter;
    private EventListener eventListener;
    private HeadquartersPaginationManager paginationManager;

    public EventHeadquartersFeedView(Context context) {
        this(context, null);
    }

    public EventHeadquartersFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.white_loader_bg, this);
    }

    @Override
    protected SimpleFeedAdapter<HeadquarterModel> getFeedAdapter() {
        // Each call replaces the stored adapter, so setLocation reaches the newest one.
        this.adapter = new HeadquarterAdapter(this.getContext());
        this.adapter.setEventListener(new EventListener() {
            @Override
            public boolean onEvent(Event e) {
                return EventHeadquartersFeedView.this.callEventListener(e);
            }
        });

        return this.adapter;
    }

    @Override
    protected HeadquartersPaginationManager getPaginationManager() {
        this.paginationManager = new HeadquartersPaginationManager(this.getContext());

        this.paginationManager.setElementsPerPage(10);
        this.paginationManager.setVisibleThreshold(3);

        return this.paginationManager;
    }

    @Override
    protected View getEmptyView() {
        return new NoRecordsView(this.getContext());
    }

    @Override
    public void onPageDownloadSuccess() {
        super.onPageDownloadSuccess();

        // The loader is hidden first; only then is the handler, if set, told that the page
        // arrived.
        findViewById(R.id.white_loader).setVisibility(View.GONE);

        if (this.pageUpdatedHandler != null) {
            this.pageUpdatedHandler.pageUpdated();
        }
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    protected boolean onFeedEvent(Event e) {
        return this.callEventListener(e);
    }

    protected boolean callEventListener(Event e) {
        return this.eventListener != null ? this.eventListener.onEvent(e) : false;
    }

    public void setLocation(double latitude, double longitude) {
        // Throws a NullPointerException if called before getFeedAdapter, since adapter is still
        // null then.
        this.adapter.setLocation(latitude, longitude);
    }

    /* Notified after each page is downloaded */

    @Nullable public PageUpdatedCallback pageUpdatedHandler;

    /**
     * Has a single method, called from onPageDownloadSuccess once the loader is hidden; leaving
     * pageUpdatedHandler null skips the call.
     */
    public interface PageUpdatedCallback {
        void pageUpdated();
    }
}

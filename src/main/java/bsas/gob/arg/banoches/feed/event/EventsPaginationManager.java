/*
 * Pagination manager for EventModel feeds. Whenever the base PaginationManager asks for a
 * first-page or next-page query, it supplies a new EventsFeedFirstPageQuery or
 * EventsFeedNextPageQuery built on its context.
 */
package bsas.gob.arg.banoches.feed.event;

import android.content.Context;

import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.PaginationManager;

public class EventsPaginationManager extends PaginationManager<EventModel> {

    private String orderParam;

    public EventsPaginationManager(Context context) {
        super(context);
    }

    @Override
    protected FeedPageQuery<EventModel> getFeedFirstPageQuery() {

            // A new query object is built for each request, so no query state carries over from
            // one page to the next.
            return new EventsFeedFirstPageQuery(getContext());
    }

    @Override
    protected FeedPageQuery<EventModel> getFeedNextPageQuery() {

            return new EventsFeedNextPageQuery(getContext());
    }
}

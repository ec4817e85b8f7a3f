/*
 * Pagination manager for headquarter feeds. It builds a new first-page or next-page query on each
 * request and fills it with the user coordinates held in the state of a BaNochesEventManager.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import android.app.Activity;
import android.content.Context;

import bsas.gob.arg.banoches.events.BaNochesEventManager;
import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.PaginationManager;

public class HeadquartersPaginationManager extends PaginationManager<HeadquarterModel> {

    private BaNochesEventManager eventManager;

    public HeadquartersPaginationManager(Context context) {
        super(context);

        // The cast requires the given context to be an Activity; any other Context throws
        // ClassCastException here.
        eventManager = new BaNochesEventManager((Activity)context);
    }

    @Override
    protected FeedPageQuery<HeadquarterModel> getFeedFirstPageQuery() {

            HeadquarterFeedFirstPageQuery headquartersQuery = new HeadquarterFeedFirstPageQuery(this.getContext());

            // The coordinates are read from the event manager's state each time a query is built,
            // so every request carries the location stored at that moment; if either is null, both
            // parameters are sent empty.
            headquartersQuery.setUserLocation(eventManager.getState().getUserLatitude(),
                                              eventManager.getState().getUserLongitude());

            return headquartersQuery;

    }

    @Override
    protected FeedPageQuery<HeadquarterModel> getFeedNextPageQuery() {

            HeadquarterFeedNextPageQuery headquartersQuery = new HeadquarterFeedNextPageQuery(this.getContext());

            // Same as the first-page query: the location stored at this moment is read again, so a
            // location that changes between pages is picked up.
            headquartersQuery.setUserLocation(eventManager.getState().getUserLatitude(),
                                              eventManager.getState().getUserLongitude());

            return headquartersQuery;
    }
}

/*
 * Events page query whose request URL is the feed's first-page URL, unlike the next-page URL used
 * by EventsFeedNextPageQuery.
 */
package bsas.gob.arg.banoches.feed.event;

import android.content.Context;

public class EventsFeedFirstPageQuery extends EventsFeedPageQuery {

    public EventsFeedFirstPageQuery(Context context) {
        super(context);
    }

    public EventsFeedFirstPageQuery (Context context, String orderParam){

        super (context);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getFirstPageFeedUrl();
    }
}

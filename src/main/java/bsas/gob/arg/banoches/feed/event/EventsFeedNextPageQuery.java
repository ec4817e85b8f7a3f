/*
 * Events page query whose request URL is the feed's next-page URL, unlike the first-page URL used
 * by EventsFeedFirstPageQuery.
 */
package bsas.gob.arg.banoches.feed.event;

import android.content.Context;

public class EventsFeedNextPageQuery extends EventsFeedPageQuery {

  public EventsFeedNextPageQuery(Context context) {
        super(context);
    }

    public EventsFeedNextPageQuery (Context context, String orderParam){

        super (context);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getNextPageFeedUrl();
    }
}

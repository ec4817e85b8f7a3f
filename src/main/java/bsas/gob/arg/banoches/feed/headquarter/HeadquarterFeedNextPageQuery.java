/*
 * Headquarter page query that requests the feed's next-page URL with the user's latitude and
 * longitude parameters appended.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import android.content.Context;

public class HeadquarterFeedNextPageQuery extends HeadquarterFeedPageQuery {

    public HeadquarterFeedNextPageQuery(Context context) {
        super(context);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getNextPageFeedUrl() + getLocationQuery();
    }
}

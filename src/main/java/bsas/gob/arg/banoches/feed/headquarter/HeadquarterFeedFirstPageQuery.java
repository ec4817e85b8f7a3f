/*
 * Headquarter page query that requests the feed's first-page URL with the user's latitude and
 * longitude parameters appended.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import android.content.Context;

public class HeadquarterFeedFirstPageQuery extends HeadquarterFeedPageQuery {

    public HeadquarterFeedFirstPageQuery(Context context) {
        super(context);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getFirstPageFeedUrl() + getLocationQuery();
    }
}

/*
 * Builds the request URL for a following page of the speeches feed: the feed's next-page URL, then
 * the order fragment, then the branch fragment, each empty unless set.
 */
package bsas.gob.arg.banoches.feed.speaker;

import android.content.Context;

public class SpeechesFeedNextPageQuery extends SpeechesFeedPageQuery {

    public SpeechesFeedNextPageQuery(final Context context) {
        super(context);
    }

    public SpeechesFeedNextPageQuery(final Context context, final String orderParam, final String branchParam) {
        super(context);
        setOrderParam(orderParam);
        setBranchParam(branchParam);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getNextPageFeedUrl() + getOrderParam() + getBranchParam();
    }
}

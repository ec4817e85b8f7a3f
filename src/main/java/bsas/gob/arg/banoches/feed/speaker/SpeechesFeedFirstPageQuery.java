/*
 * Builds the request URL for the first page of the speeches feed: the feed's first-page URL, then
 * the order fragment, then the branch fragment, each empty unless set.
 */
package bsas.gob.arg.banoches.feed.speaker;

import android.content.Context;

public class SpeechesFeedFirstPageQuery extends SpeechesFeedPageQuery {

    public SpeechesFeedFirstPageQuery(final Context context) {
        super(context);
    }

    public SpeechesFeedFirstPageQuery(final Context context, final String orderParam, final String branchParam) {
        super(context);
        setOrderParam(orderParam);
        setBranchParam(branchParam);
    }

    @Override
    protected String getRequestUrl() {
        return getFeed().getFirstPageFeedUrl() + getOrderParam() + getBranchParam();
    }
}

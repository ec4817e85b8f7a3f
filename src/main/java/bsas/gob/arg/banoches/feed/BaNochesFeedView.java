/*
 * Generic FeedView base whose pagination manager, feed adapter and empty view all default to null
 * for subclasses to override. Setting the base feed URL stores it, clears the feed, passes the URL
 * up to FeedView and then installs whatever getEmptyView returns.
 */
package bsas.gob.arg.banoches.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bsas.gob.arg.feed.FeedView;
import bsas.gob.arg.feed.PaginationManager;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public abstract class BaNochesFeedView <E> extends FeedView<E> {

    String baseUrl;

    public BaNochesFeedView(Context context) {
        super(context);
    }

    public BaNochesFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PaginationManager<E> getPaginationManager() {
        return null;
    }

    @Override
    protected SimpleFeedAdapter<E> getFeedAdapter() {
        return null;
    }

    @Override
    public void setBaseFeedUrl (String url){

        baseUrl = url;
        cleanFeed();
        super.setBaseFeedUrl(this.baseUrl);
        // The empty view is installed again on every URL change, so a subclass override applies
        // each time; the default installs null.
        this.setEmptyView(getEmptyView());
    }

    protected View getEmptyView(){
        return null;
    }
}

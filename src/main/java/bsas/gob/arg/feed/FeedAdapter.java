/*
 * Contract for a RecyclerView adapter backed by a feed of E elements. Callers can add pages,
 * replace the whole feed or clear it, and can map the last visible view position to a feed element
 * index.
 */
package bsas.gob.arg.feed;

import android.support.v7.widget.RecyclerView;

import bsas.gob.arg.feed.entities.Feed;
import bsas.gob.arg.feed.entities.FeedPage;

public abstract class FeedAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH
        > {

	public abstract int getLastFeedElementIndexFromLastVisibleViewIndex(
			int lastVisibleViewIndex);

	public abstract E getFeedElement(int position);

	public abstract int getFeedElementCount();

	public abstract void addElementsFromFeedPage(FeedPage<E> feedPage);

	public abstract void setElementsFromFeed(Feed<E> feed);

	public abstract void clearElements();
}

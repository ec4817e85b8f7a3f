/*
 * Holds the page size and the prefetch threshold for a feed view, and makes the first-page and
 * next-page queries that the view executes.
 */
package bsas.gob.arg.feed;

import android.content.Context;

import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;

/**
 * Paging settings of a feed and the factory of its page queries.
 */
public abstract class PaginationManager<E> {

	private final Context context;
	/**
	 * Read when FeedView creates a Feed, so a change applies only to the next feed; a page shorter
	 * than this ends the feed.
	 */
	private int elementsPerPage = 10;
	/**
	 * With 10 elements loaded, a last visible index of 7 gives 7 + 3 >= 10, so page 2 loads.
	 */
	private int visibleThreshold = 3;

	public PaginationManager(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected abstract FeedPageQuery<E> getFeedFirstPageQuery();

	protected abstract FeedPageQuery<E> getFeedNextPageQuery();

	public int getElementsPerPage() {
		return elementsPerPage;
	}

	public void setElementsPerPage(int elementsPerPage) {
		this.elementsPerPage = elementsPerPage;
	}

	public int getVisibleThreshold() {
		return visibleThreshold;
	}

	public void setVisibleThreshold(int visibleThreshold) {
		this.visibleThreshold = visibleThreshold;
	}
}

package bsas.gob.arg.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.entities.Feed;

/**
 * A list that loads a paged feed, the next page as the user nears its end; it may show an empty
 * view over the list.
 */
public abstract class FeedView<E> extends FrameLayout {

	private final RecyclerView list;
	private final LinearLayoutManager layoutManager;
	private final SimpleFeedAdapter<E> adapter;
	private final PaginationManager<E> paginationManager;
	private View emptyView;
	/** The feed being shown; a page answer for another feed is dropped. */
	private Feed<E> feed;
	/**
	 * True while a request for the current feed is in flight, so a second next-page request is not
	 * sent.
	 */
	private boolean loading;

	public FeedView(Context context) {
		this(context, null);
	}

	public FeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new RecyclerView(context);
		layoutManager = new LinearLayoutManager(context);
		list.setLayoutManager(layoutManager);
		adapter = getFeedAdapter();
		paginationManager = getPaginationManager();
		list.setAdapter(adapter);
		list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Checked on every scroll step; the guards in loadNextPageIfNeeded prevent
				// duplicate requests.
				loadNextPageIfNeeded();
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract SimpleFeedAdapter<E> getFeedAdapter();

	protected abstract PaginationManager<E> getPaginationManager();

	public void setBaseFeedUrl(String url) {
		// Each call starts a new Feed at page one, and answers for the previous Feed are dropped.
		feed = new Feed<>(url, paginationManager.getElementsPerPage());
		loadPage(paginationManager.getFeedFirstPageQuery());
	}

	public void cleanFeed() {
		// With no feed, pending answers are dropped and paging stops until setBaseFeedUrl is
		// called.
		feed = null;
		loading = false;
		adapter.clearElements();
		adapter.notifyDataSetChanged();
	}

	public void onDownloadPage() {
	}

	public void onPageDownloadSuccess() {
	}

	public void setEmptyView(View view) {
		if (emptyView != null) {
			removeView(emptyView);
		}
		emptyView = view;
		if (view != null) {
			view.setVisibility(GONE);
			addView(view);
		}
	}

	public void showEmptyView() {
		if (emptyView != null) {
			// Re-added if something removed it from this layout.
			if (emptyView.getParent() == null) {
				addView(emptyView);
			}
			emptyView.setVisibility(VISIBLE);
			emptyView.bringToFront();
		}
	}

	/**
	 * Hides every child but the list (the loader, a shown empty view). Hidden, not removed:
	 * subclasses still look the loader up after each page.
	 */
	public void removeOtherViews() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != list) {
				getChildAt(i).setVisibility(GONE);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A page just added may not fill the screen, so the end may already be in sight.
		loadNextPageIfNeeded();
	}

	private void loadNextPageIfNeeded() {
		// A list replaced from elsewhere (a search) no longer holds the feed: no paging on it.
		if (feed == null || loading || feed.isFinished()
				|| adapter.getFeedElementCount() != feed.getElementCount()) {
			return;
		}
		int lastVisible = adapter.getLastFeedElementIndexFromLastVisibleViewIndex(
				layoutManager.findLastVisibleItemPosition());
		// With a threshold of 3 and 10 elements, last visible index 7 gives 7 + 3 = 10 ≥ 10, so
		// the next page is requested. Index 6 gives 9, and nothing is requested yet.
		if (lastVisible + paginationManager.getVisibleThreshold() >= adapter.getFeedElementCount()) {
			loadPage(paginationManager.getFeedNextPageQuery());
		}
	}

	private void loadPage(FeedPageQuery<E> query) {
		// Captured so the answer can be checked against the feed being shown when it arrives.
		final Feed<E> pageFeed = feed;
		loading = true;
		query.setFeed(pageFeed);
		query.setSuccessListener((request, page) -> {
			if (pageFeed != feed) {
				return;
			}
			loading = false;
			pageFeed.addPage(page);
			adapter.addElementsFromFeedPage(page);
			onPageDownloadSuccess();
			// The empty view appears only for an empty first page. An empty later page just marks
			// the feed finished.
			if (pageFeed.getPages().size() == 1 && page.getElementList().isEmpty()) {
				showEmptyView();
			}
		});
		query.setFailureListener((request, response, exception) -> {
			// Only the current feed's flag is cleared. The next scroll or layout retries with the
			// page after those already loaded, which is page 1 if none are.
			if (pageFeed == feed) {
				loading = false;
			}
		});
		// Hook runs before the request is sent.
		onDownloadPage();
		query.execute();
	}
}

/*
 * RecyclerView adapter that keeps the feed elements in one list with one row each, so item indexes
 * and element indexes match. Pages are appended as they arrive, or the list is rebuilt from all of
 * a feed's pages; subclasses create the row views and bind them by position.
 */
package bsas.gob.arg.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import bsas.gob.arg.feed.entities.Feed;
import bsas.gob.arg.feed.entities.FeedPage;

/**
 * Feed adapter with one row per element; subclasses make the rows and fill them.
 */
public abstract class SimpleFeedAdapter<E> extends FeedAdapter<E, SimpleViewHolder> {

	private final Context context;
	/**
	 * Protected, so subclasses can read the elements directly while binding.
	 */
	protected List<E> elementList = new ArrayList<>();

	public SimpleFeedAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected abstract View createElementView(ViewGroup parent);

	protected abstract void bindView(View view, int position);

	public int getFeedElementIndexFromItemIndex(int itemIndex) {
		return itemIndex;
	}

	/**
	 * A null list adds nothing; the caller is the one that notifies the RecyclerView.
	 */
	public void addElementList(List<E> elements) {
		if (elements != null) {
			elementList.addAll(elements);
		}
	}

	@Override
	public int getLastFeedElementIndexFromLastVisibleViewIndex(int lastVisibleViewIndex) {
		return getFeedElementIndexFromItemIndex(lastVisibleViewIndex);
	}

	@Override
	public E getFeedElement(int position) {
		return elementList.get(position);
	}

	@Override
	public int getFeedElementCount() {
		return elementList.size();
	}

	@Override
	public void addElementsFromFeedPage(FeedPage<E> feedPage) {
		addElementList(feedPage.getElementList());
		notifyDataSetChanged();
	}

	@Override
	public void setElementsFromFeed(Feed<E> feed) {
		// This replaces rather than appends: the list is rebuilt from the feed's pages in their
		// order.
		elementList.clear();
		for (FeedPage<E> page : feed.getPages()) {
			addElementList(page.getElementList());
		}
		notifyDataSetChanged();
	}

	@Override
	public void clearElements() {
		// Does not notify; FeedView.cleanFeed calls notifyDataSetChanged after it.
		elementList.clear();
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = createElementView(parent);
		// Rows without RecyclerView params get full width and wrapped height instead of the layout
		// manager's defaults.
		if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return new SimpleViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) {
		bindView(holder.itemView, position);
	}

	@Override
	public int getItemCount() {
		return elementList.size();
	}
}

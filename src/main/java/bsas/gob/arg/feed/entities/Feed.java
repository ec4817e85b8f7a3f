package bsas.gob.arg.feed.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged feed: its base URL, the page size and the pages loaded so far.
 */
public class Feed<E> {

	private final String baseUrl;
	private final int elementsPerPage;
	private final List<FeedPage<E>> pages = new ArrayList<>();

	public Feed(String baseUrl, int elementsPerPage) {
		this.baseUrl = baseUrl;
		this.elementsPerPage = elementsPerPage;
	}

	public String getFirstPageFeedUrl() {
		return getPageUrl(1);
	}

	public String getNextPageFeedUrl() {
		// The page number follows the pages already loaded: after 2 pages it asks for page 3.
		return getPageUrl(pages.size() + 1);
	}

	private String getPageUrl(int page) {
		// For base "u" and a page size of 10, page 2 is "u?page=2&per_page=10".
		return baseUrl + "?page=" + page + "&per_page=" + elementsPerPage;
	}

	public void addPage(FeedPage<E> page) {
		pages.add(page);
	}

	public List<FeedPage<E>> getPages() {
		return pages;
	}

	public int getElementCount() {
		int count = 0;
		for (FeedPage<E> page : pages) {
			count += page.getElementList().size();
		}
		return count;
	}

	/**
	 * True once a page shorter than the page size has arrived: it was the last one.
	 */
	public boolean isFinished() {
		// With a page size of 10, a last page of 4 ends the feed. A full last page of 10 needs one
		// more request, and an empty answer to that ends it.
		return !pages.isEmpty() && pages.get(pages.size() - 1).getElementList().size() < elementsPerPage;
	}
}

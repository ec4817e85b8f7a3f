package bsas.gob.arg.feed.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a feed, read from the array under "response" of the answer.
 */
public abstract class FeedPage<E> {

	private final List<E> elementList;

	public FeedPage(FeedPage<E> page) {
		// Copies the list, but the elements themselves are shared.
		elementList = new ArrayList<>(page.elementList);
	}

	public FeedPage(JSONObject jsonObject) throws JSONException {
		// Throws if "response" is missing or not an array. FeedPageQuery turns that into a parse
		// failure.
		elementList = parseElementList(jsonObject.getJSONArray("response"));
	}

	protected abstract List<E> parseElementList(JSONArray jsonArray) throws JSONException;

	public List<E> getElementList() {
		return elementList;
	}
}

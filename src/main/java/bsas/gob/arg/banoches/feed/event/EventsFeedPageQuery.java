/*
 * Shared base for the events page queries: it turns each JSON response into an EventsFeedPage, and
 * subclasses choose the request URL. A JSONException thrown while parsing passes straight up to
 * the caller.
 */
package bsas.gob.arg.banoches.feed.event;

import android.content.Context;

import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.entities.FeedPage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventsFeedPageQuery extends FeedPageQuery<EventModel> {

    public EventsFeedPageQuery(Context context) {
        super(context);
    }

    @Override
    protected FeedPage<EventModel> parsePage(JSONObject jsonObject) throws JSONException {

        return new EventsFeedPage(jsonObject);
    }
}

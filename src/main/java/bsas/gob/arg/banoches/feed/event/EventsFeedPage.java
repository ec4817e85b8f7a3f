/*
 * FeedPage for EventModel items. Both constructors hand construction, from JSON or from another
 * page, to the base FeedPage. This class adds only the step that turns the element JSONArray into
 * EventModel objects through EventModel.EventsListFromJSONArray.
 */
package bsas.gob.arg.banoches.feed.event;

import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.feed.entities.FeedPage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsFeedPage extends FeedPage<EventModel> {

    //region Constructors
    public EventsFeedPage(EventsFeedPage page){ super(page); }

    public EventsFeedPage(JSONObject jsonObject) throws JSONException { super(jsonObject); }
    //endregion

    //region EventsFeedPage methods
    @Override
    protected List<EventModel> parseElementList(JSONArray jsonArray) throws JSONException {

        return EventModel.EventsListFromJSONArray(jsonArray);
    }
    //endregion
}

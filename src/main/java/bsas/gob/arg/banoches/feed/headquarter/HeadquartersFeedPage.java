/*
 * FeedPage for HeadquarterModel items. Construction from JSON is left to the base FeedPage, and
 * this class supplies only the step that turns the element JSONArray into HeadquarterModel objects
 * through HeadquarterModel.HeadquartersListFromJSONArray.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.feed.entities.FeedPage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadquartersFeedPage extends FeedPage<HeadquarterModel> {

    //region Constructors
    public HeadquartersFeedPage(JSONObject jsonObject) throws JSONException { super(jsonObject); }
    //endregion

    //region HeadquartersFeedPage methods
    @Override
    protected List<HeadquarterModel> parseElementList(JSONArray jsonArray) throws JSONException {

        return HeadquarterModel.HeadquartersListFromJSONArray(jsonArray);
    }
    //endregion
}

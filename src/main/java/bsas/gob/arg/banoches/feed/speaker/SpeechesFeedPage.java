/*
 * Holds one page of the speeches feed. The base FeedPage is built from the page JSON, and
 * parseElementList turns the page's data array into SpeechModel objects.
 */
package bsas.gob.arg.banoches.feed.speaker;

import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.feed.entities.FeedPage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechesFeedPage extends FeedPage<SpeechModel> {

    public SpeechesFeedPage(SpeechesFeedPage feedPage) {
        super(feedPage);
    }

    public SpeechesFeedPage(JSONObject rootJson) throws JSONException {
        super(rootJson);
    }

    @Override
    protected List<SpeechModel> parseElementList(JSONArray dataArray) throws JSONException {

        return SpeechModel.SpeakersListFromJSONArray(dataArray);
    }
}

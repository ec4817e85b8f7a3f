/*
 * Shared base for the first-page and next-page speech queries. It parses responses into
 * SpeechesFeedPage and keeps two URL fragments, order and branch, which subclasses append to their
 * base URL.
 */
package bsas.gob.arg.banoches.feed.speaker;

import android.content.Context;

import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.entities.FeedPage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpeechesFeedPageQuery extends FeedPageQuery<SpeechModel> {

    private String orderParam;
    private String branchParam;

    public SpeechesFeedPageQuery(Context context) {
        super(context);
        orderParam = "";
        branchParam = "";
    }

    @Override
    protected FeedPage<SpeechModel> parsePage(JSONObject rootJson) throws JSONException {

        return new SpeechesFeedPage(rootJson);
    }

    public void setOrderParam(String param) {

        // Null leaves the previous fragment, initially empty, as the branch setter does.
        if (param != null) {
            // For example, "branches" gives "&order=branches". An empty string gives "&order=",
            // which still differs from the initial empty fragment.
            orderParam = "&order=" + param;
        }
    }

    public String getOrderParam() {
        return orderParam;
    }

    public String getBranchParam() {
        return branchParam;
    }

    public void setBranchParam(final String branchParam) {
        if(branchParam != null) {
            this.branchParam = "&branch_id=" + branchParam;
        }
    }
}

/*
 * Searches the speakers of one event by a text filter, optionally limited to one branch, and
 * parses the array under JSON_KEY_RESPONSE into a list of SpeechModel. The three values are fixed
 * at construction and read when the URL is built.
 */
package bsas.gob.arg.banoches.webservice.requests;

import android.content.Context;
import android.net.Uri;

import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.http.HttpCode;
import bsas.gob.arg.http.HttpParseException;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFilterSpeechRequest extends BaNochesHttpRequest<List<SpeechModel>> {

	private String filter;
	private String branchId;
	private String eventId;


	/**
	 * branchId may be null to search every branch; the filter is encoded as a query value, eventId
	 * is joined into the URL as it is.
	 */
	public GetFilterSpeechRequest(Context context, String branchId, String filter, String eventId) {
		super(context);
		this.branchId = branchId;
		this.filter = filter;
		this.eventId = eventId;

	}

    @Override
    protected String getRequestUrl() {
        // Example: eventId "7", filter "a b" and a null branchId give
        // .../events/7/speakers/?search_by=a%20b. With branchId "3" the query becomes
        // ?branch_id=3&search_by=a%20b, and branchId is inserted unencoded.
        if(branchId == null)
            return "http://events-api.example/1/events/"+eventId+"/speakers/?search_by="+Uri.encode(filter);
        else
            return "http://events-api.example/1/events/"+eventId+"/speakers/?branch_id="+branchId+"&search_by="+Uri.encode(filter);
    }

	@Override
	protected String getHttpMethod() {
		return "GET";
	}

	@Override
	protected List<SpeechModel> parseResponse(Response response) throws HttpParseException {
		if (response.code() == HttpCode.OK) {

			JSONArray payload;

			try {

				payload = new JSONObject(response.body().string()).getJSONArray(BaNochesUrls.JSON_KEY_RESPONSE);

				// An empty array yields null rather than an empty list, so callers must treat null
				// as no matches.
				if (payload == null || payload.length() == 0){
					return null;
				}
				else{
					return SpeechModel.SpeakersListFromJSONArray(payload);
				}
			} catch (IOException | JSONException | ClassCastException e) {
				throw new HttpParseException(e);

			}
		}

		else{
			throw new HttpParseException("Status code indicates error: " + response.code());
		}

	}

}

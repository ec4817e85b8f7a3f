/*
 * Issues a GET to the events endpoint and converts the response object into a single EventModel,
 * returning null for an empty object.
 */
package bsas.gob.arg.banoches.webservice.requests;

import android.content.Context;

import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.http.HttpCode;
import bsas.gob.arg.http.HttpParseException;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEventsRequest extends BaNochesHttpRequest<EventModel> {


	public GetEventsRequest(Context context) {
		super(context);
	}

	@Override
	protected String getRequestUrl() {
		return "http://events-api.example/1/events/";
	}

	@Override
	protected String getHttpMethod() {
		return "GET";
	}

	@Override
	protected EventModel parseResponse(Response response) throws HttpParseException {
		if (response.code() == HttpCode.OK) {

			JSONObject payload;

			try {

				// Reading the body consumes it; org.json throws JSONException when
				// JSON_KEY_RESPONSE is absent or not an object, and that becomes an
				// HttpParseException.
				payload = new JSONObject(response.body().string()).getJSONObject(BaNochesUrls.JSON_KEY_RESPONSE);

				if (payload == null || payload.length() == 0){
					return null;
				}
				else{
					return new EventModel(payload);
				}
			} catch (IOException | JSONException | ClassCastException e) {
				throw new HttpParseException(e);

			}
		}

		else{
			// Only 200 counts as success; for example a 404 produces the message "Status code
			// indicates error: 404".
			throw new HttpParseException("Status code indicates error: " + response.code());
		}

	}

}

/*
 * Fetches the event data from the web service and turns the outcome into broadcast events.
 * requestEventData builds a GetEventDataRequest on the inherited context, points both of its
 * listeners at this manager's own callbacks, and starts it. onEventRequestSuccess keeps the first
 * event it sees in shared preferences under CURRENT_EVENT. Both outcomes then go through the
 * inherited broadcastEventListener, which reaches whatever listener was given to setListener.
 */
package bsas.gob.arg.banoches.webservice;

import android.app.Activity;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.failture.EventFailture;
import bsas.gob.arg.banoches.events.requests.GetEventDataEvent;
import bsas.gob.arg.banoches.events.success.EventDataSuccessEvent;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.utils.BaNochesConstants;
import bsas.gob.arg.banoches.utils.SpManager;
import bsas.gob.arg.banoches.webservice.requests.GetEventDataRequest;
import bsas.gob.arg.http.AmalgamaHttpRequest;

import okhttp3.Response;

public class BaNochesRequestManager extends RequestManager {

	private SpManager spManager;

	public BaNochesRequestManager(Activity activity) {
		super(activity);
		spManager = new SpManager(activity);
	}

    /**
     * Request de Noches Particulares
     */
    public void requestEventData(final GetEventDataEvent event) {

        GetEventDataRequest request = new GetEventDataRequest(this.getContext());

        request.setSuccessListener(new AmalgamaHttpRequest.HttpRequestSuccessListener<EventModel>() {

            @Override
            public void onHttpRequestSuccess(AmalgamaHttpRequest<EventModel> request, EventModel result) {
                onEventRequestSuccess(event, result);
            }

        });

        request.setFailureListener(new AmalgamaHttpRequest.HttpRequestFailureListener<EventModel>() {

            @Override
            public void onHttpRequestFailure(AmalgamaHttpRequest<EventModel> request, Response httpResponse, Exception exception) {
                // With no HTTP response at all, as on a connection error, the code sent is 0, so
                // receivers can tell it apart from a real status such as 404.
                onEventFailture(event, httpResponse != null ? httpResponse.code() : 0);
            }

        });

        request.execute();
    }

    /**
     * Stores the first event received as CURRENT_EVENT and broadcasts success every time; an empty
     * answer (a null model) stores nothing.
     */
    public void onEventRequestSuccess(GetEventDataEvent event, EventModel eventModel) {
        // Verifico si la app no contiene el evento actual, lo seteo
        if (eventModel != null && SpManager.getString(BaNochesConstants.CURRENT_EVENT).isEmpty()) {
            SpManager.saveStringInSP(BaNochesConstants.CURRENT_EVENT, eventModel.asJson(true));
        }

        broadcastEventListener(new EventDataSuccessEvent(eventModel));
    }

    public void onEventFailture(Event event, int errorCode) {
        // The original request event travels inside the failure, so listeners can see which
        // request failed.
        broadcastEventListener(new EventFailture(event, errorCode));
    }

}

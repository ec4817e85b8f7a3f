/*
 * Runs a filtered speech request and pushes its result into a speaker feed view and its adapter.
 * filterSpeakers builds the request, attaches success and failure callbacks, and executes it.
 * Success replaces the adapter contents. An empty result and a failure both switch the view to its
 * no-records view.
 */
package bsas.gob.arg.banoches.utils;

import android.util.Log;

import bsas.gob.arg.banoches.feed.speaker.EventSpeechAdapater;
import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.banoches.views.speaker.EventSpeakersFeedView;
import bsas.gob.arg.banoches.webservice.requests.GetFilterSpeechRequest;

import java.util.List;

public class SearchRequestManager {

    private EventSpeakersFeedView parentView;
    private EventSpeechAdapater adapter;
    private NoRecordsView noRecordsView;

    public SearchRequestManager(EventSpeakersFeedView parentView, EventSpeechAdapater adapter) {
        this.parentView = parentView;
        // The parent's current empty view must be a NoRecordsView, or the cast throws; it is kept
        // so it can be set again after other views are removed.
        this.noRecordsView = (NoRecordsView) parentView.getEmptyView();
        this.adapter = adapter;
    }

    public void filterSpeakers(String filter, String branchId, String eventId) {
        // The request takes branch, filter, event, an order that differs from this method's
        // arguments.
        GetFilterSpeechRequest request = new GetFilterSpeechRequest(adapter.getContext(), branchId, filter, eventId);
        request.setSuccessListener((req, result) -> {
            onEventRequestSuccess(result);
        });
        request.setFailureListener((req, httpResponse, exception) -> {
            onEventFailure();
        });
        request.execute();
    }

    private List<SpeechModel> onEventRequestSuccess(List<SpeechModel> speeches) {
        Log.d("FILTRO: ", "SUCCES");
        parentView.removeOtherViews();

        // Clears the previous rows before adding, so results replace the list rather than append
        // to it.
        adapter.clearElements();
        adapter.addElementList(speeches);
        adapter.notifyDataSetChanged();

        // No matches, as null or as an empty list, show the empty view.
        if (speeches == null || speeches.isEmpty()) {
            parentView.setEmptyView(noRecordsView);
            parentView.showEmptyView();
        }
        return speeches;
    }

    /**
     * The adapter is left as is, so earlier rows stay while the empty view is shown.
     */
    private void onEventFailure() {
        Log.d("FILTRO: ", "FAIL");
        parentView.setEmptyView(noRecordsView);
        parentView.showEmptyView();
    }


}

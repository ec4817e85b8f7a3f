/*
 * Shows a paginated feed of speeches, giving the feed view base a speech adapter, a speech
 * pagination manager and an empty-state view. Callers can switch the manager between chronological
 * and branch ordering and set a branch id, which is also kept for filterSpeakers. A flag that is
 * set when a page download starts and cleared when one succeeds backs isDownloading, and the white
 * loader is hidden on success. Row events travel from the adapter to onFeedEvent and then to the
 * outside listener.
 */
package bsas.gob.arg.banoches.views.speaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.feed.BaNochesFeedView;
import bsas.gob.arg.banoches.feed.speaker.EventSpeechAdapater;
import bsas.gob.arg.banoches.feed.speaker.SpeechesPaginationManager;
import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class EventSpeakersFeedView extends BaNochesFeedView<SpeechModel> {

    private EventSpeechAdapater adapter;
    private EventListener eventListener;
    private SpeechesPaginationManager paginationManager;

    /**
     * True from onDownloadPage until the next onPageDownloadSuccess.
     */
    private Boolean downloadingState = false;

    /**
     * Kept so filterSpeakers can pass the same branch the pagination manager was given.
     */
    private String branchId;

    public EventSpeakersFeedView(Context context) {
        this(context, null);
    }

    public EventSpeakersFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setBackgroundColor(getResources().getColor(R.color.white));

        inflate(context, R.layout.white_loader_bg, this);
    }


    @Override
    protected SimpleFeedAdapter<SpeechModel> getFeedAdapter() {
        // The adapter receives this view itself as well as the context.
        this.adapter = new EventSpeechAdapater(this.getContext(),this);
        this.adapter.setEventListener(new EventListener() {
            @Override
            public boolean onEvent(Event e) {
                return EventSpeakersFeedView.this.onFeedEvent(e);
            }
        });
        return this.adapter;
    }

    @Override
    protected SpeechesPaginationManager getPaginationManager() {
        this.paginationManager = new SpeechesPaginationManager(this.getContext());

        this.paginationManager.setElementsPerPage(10);
        this.paginationManager.setVisibleThreshold(3);

        return this.paginationManager;
    }

    /* Orders the speeches chronologically */
    public void setChronologicalPaginationOrder() {
        // Like the other order and branch setters, this needs getPaginationManager to have run,
        // because paginationManager is null before that.
        this.paginationManager.setChronologicalOrder();
    }

    /* Orders the speeches by branch */
    public void setBranchesPaginationOrder() {
        this.paginationManager.setBranchesOrder();
    }

    /*Set branch id for getting speeches by branch*/
    public void setBranchParams(String branch_id) {
        this.paginationManager.setBranchParam(branch_id);
        branchId=branch_id;
    }

    @Override
    public void onDownloadPage() {
        super.onDownloadPage();

        this.downloadingState = true;
    }

    @Override
    public void onPageDownloadSuccess() {
        super.onPageDownloadSuccess();

        findViewById(R.id.white_loader).setVisibility(View.GONE);

        this.downloadingState = false;
    }

    /**
     * False until a download starts, and false again after each successful page.
     */
    public boolean isDownloading() {
        return this.downloadingState;
    }

    @Override
    public View getEmptyView() {
        return new NoRecordsView(this.getContext());
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    protected boolean onFeedEvent(Event e) {
        return this.callEventListener(e);
    }

    protected boolean callEventListener(Event e) {
        return this.eventListener != null ? this.eventListener.onEvent(e) : false;
    }

    public void filterSpeakers(String filter, String eventId) {
        // Needs getFeedAdapter to have run, as adapter is null before.
        adapter.filterSpeakers(filter, branchId, eventId);
    }
}

/*
 * Creates speeches feed queries for the pagination base class. Each new first-page or next-page
 * query receives the current order and branch values, so a change applies only to queries built
 * afterwards.
 */
package bsas.gob.arg.banoches.feed.speaker;

import android.content.Context;

import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.PaginationManager;

public class SpeechesPaginationManager extends PaginationManager<SpeechModel> {

    private String orderParam;
    private String branchParam;

    public SpeechesPaginationManager(Context context) {
        super(context);
    }

    @Override
    protected FeedPageQuery<SpeechModel> getFeedFirstPageQuery() {

        return new SpeechesFeedFirstPageQuery(getContext(), orderParam, branchParam);
    }

    @Override
    protected FeedPageQuery<SpeechModel> getFeedNextPageQuery() {

        return new SpeechesFeedNextPageQuery(getContext(), orderParam, branchParam);
    }

    public void setBranchesOrder(){
        orderParam = "branches";
    }

    public void setChronologicalOrder() {
        // An empty order still reaches the query as "&order=" with no value. A null branch, the
        // initial state, adds no branch fragment at all.
        orderParam = "";
    }

    public void setBranchParam(String branchParam){
        this.branchParam = branchParam;
    }
}

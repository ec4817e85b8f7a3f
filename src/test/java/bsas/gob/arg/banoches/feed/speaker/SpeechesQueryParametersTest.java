package bsas.gob.arg.banoches.feed.speaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.models.SpeechModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.entities.Feed;

/** The talks queries carry the chosen order and venue on every page. */
@RunWith(RobolectricTestRunner.class)
public class SpeechesQueryParametersTest {

    private static final String BASE = "http://api.example/1/events/12/speakers/";
    private final SpeechesPaginationManager manager = new SpeechesPaginationManager(RuntimeEnvironment.getApplication());

    private static String url(FeedPageQuery<SpeechModel> query) {
        query.setFeed(new Feed<>(BASE, 10));
        return query instanceof SpeechesFeedFirstPageQuery ? ((SpeechesFeedFirstPageQuery) query).getRequestUrl()
                : ((SpeechesFeedNextPageQuery) query).getRequestUrl();
    }

    @Test
    public void theOrderFollowsTheChosenMode() {
        manager.setBranchesOrder();
        assertEquals(BASE + "?page=1&per_page=10&order=branches", url(manager.getFeedFirstPageQuery()));
        assertEquals(BASE + "?page=1&per_page=10&order=branches", url(manager.getFeedNextPageQuery()));
        manager.setChronologicalOrder();
        assertEquals(BASE + "?page=1&per_page=10&order=", url(manager.getFeedFirstPageQuery()));
    }

    @Test
    public void aVenueIsAskedOnlyWhileOneIsSet() {
        manager.setChronologicalOrder();
        manager.setBranchParam("104");
        assertEquals(BASE + "?page=1&per_page=10&order=&branch_id=104", url(manager.getFeedFirstPageQuery()));
        assertEquals(BASE + "?page=1&per_page=10&order=&branch_id=104", url(manager.getFeedNextPageQuery()));
        manager.setBranchParam(null);
        assertEquals(BASE + "?page=1&per_page=10&order=", url(manager.getFeedFirstPageQuery()));
    }
}

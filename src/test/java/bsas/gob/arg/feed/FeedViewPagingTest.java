package bsas.gob.arg.feed;

import static bsas.gob.arg.banoches.AppDriver.find;
import static bsas.gob.arg.banoches.AppDriver.requests;
import static bsas.gob.arg.banoches.AppDriver.settle;
import static bsas.gob.arg.banoches.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup.LayoutParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bsas.gob.arg.banoches.AppDriver;
import bsas.gob.arg.banoches.home.HomeToolbarActivity;
import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.views.NoRecordsView;
import bsas.gob.arg.banoches.views.headquarter.EventHeadquartersFeedView;

/** The feed views' paging: the visible threshold, one page at a time, the end, the empty feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedViewPagingTest {

    private static final String PAGE_2 = "events/?page=2&per_page=10";
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void serve() {
        AppDriver.serve();
    }

    @AfterClass
    public static void stop() {
        AppDriver.api.stop();
    }

    @Test
    public void nextPageIsAskedOnlyOnceTheLastVisibleRowReachesTheThreshold() {
        app.start();
        long before = requests(PAGE_2);
        app.row(6);
        assertEquals(6, ((LinearLayoutManager) app.list().getLayoutManager()).findLastVisibleItemPosition());
        assertEquals(before, requests(PAGE_2));
        app.row(7);
        waitFor(() -> requests(PAGE_2) == before + 1);
    }

    @Test
    public void scrollsBeforeTheAnswerAskTheNextPageOnce() {
        app.start();
        long before = requests(PAGE_2);
        RecyclerView list = app.list();
        int row = list.getChildAt(0).getHeight();
        list.scrollBy(0, row * 6);
        list.scrollBy(0, row);
        waitFor(() -> app.rowCount() >= 12);
        settle();
        assertEquals(before + 1, requests(PAGE_2));
    }

    @Test
    public void nothingIsAskedAfterAShortPage() {
        app.start();
        app.row(9);
        waitFor(() -> app.rowCount() == 12);
        app.row(11);
        settle();
        assertEquals(0, requests("events/?page=3"));
    }

    @Test
    public void anEmptyFirstPageShowsNoRecordsView() {
        HomeToolbarActivity activity = Robolectric.buildActivity(HomeToolbarActivity.class).setup().get();
        EventHeadquartersFeedView venues = new EventHeadquartersFeedView(activity);
        activity.addContentView(venues, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        venues.setBaseFeedUrl(BaNochesUrls.URL_BASE + BaNochesUrls.URL_SUFFIX_EVENTS + "11/"
                + BaNochesUrls.URL_SUFFIX_EVENTS_HEADQUARTERS);
        waitFor(() -> find(venues, NoRecordsView.class) != null);
        assertEquals(1, requests("events/11/branches/?page=1&per_page=10"));
    }
}

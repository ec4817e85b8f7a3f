/*
 * Checks how venue queries build their URLs from a feed's base URL and page size, with the user
 * location kept by BaNochesState appended as latitude and longitude.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bsas.gob.arg.banoches.events.BaNochesState;
import bsas.gob.arg.feed.entities.Feed;

/** The venues queries carry the kept user location as a whole pair or not at all. */
@RunWith(RobolectricTestRunner.class)
public class HeadquarterQueryParametersTest {

    /**
     * Feed base URL; the queries append their parameters after "?".
     */
    private static final String BASE = "http://api.example/1/events/12/branches/";
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void theKeptLocationGoesWithEveryPage() {
        BaNochesState state = new BaNochesState(activity);
        state.setUserLatitude("-34.6");
        state.setUserLongitude("-58.4");
        // Saved to shared storage before the manager is built, so the queries it creates read this
        // location.
        state.saveToSp();
        HeadquartersPaginationManager manager = new HeadquartersPaginationManager(activity);
        HeadquarterFeedFirstPageQuery first = (HeadquarterFeedFirstPageQuery) manager.getFeedFirstPageQuery();
        first.setFeed(new Feed<>(BASE, 10));
        assertEquals(BASE + "?page=1&per_page=10&latitude=-34.6&longitude=-58.4", first.getRequestUrl());
        // The next-page query of a fresh feed still asks for page 1 and carries the same
        // coordinates.
        HeadquarterFeedNextPageQuery next = (HeadquarterFeedNextPageQuery) manager.getFeedNextPageQuery();
        next.setFeed(new Feed<>(BASE, 10));
        assertEquals(BASE + "?page=1&per_page=10&latitude=-34.6&longitude=-58.4", next.getRequestUrl());
    }

    @Test
    public void halfALocationSendsBothEmpty() {
        HeadquarterFeedFirstPageQuery query = new HeadquarterFeedFirstPageQuery(activity);
        query.setFeed(new Feed<>(BASE, 10));
        // With the longitude missing, both parameters are sent empty rather than a lone latitude.
        query.setUserLocation("-34.6", null);
        assertEquals(BASE + "?page=1&per_page=10&latitude=&longitude=", query.getRequestUrl());
    }
}

package bsas.gob.arg.banoches.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.feed.headquarter.HeadquarterAdapter;

/** The models read from the API's JSON and, for the kept event, from their own output. */
@RunWith(RobolectricTestRunner.class)
public class ModelsJsonTest {

    @Test
    public void anEventReadsBackFromItsOwnJson() throws Exception {
        EventModel sent = new EventModel(new JSONObject("{\"id\":12,\"name\":\"Noche\",\"description\":\"D\","
                + "\"date\":\"9/11\",\"image\":\"f.png\",\"secondary_image\":\"s.png\","
                + "\"sponsor_images\":[{\"link\":\"a.png\"},{\"link\":\"b.png\"}]}"));
        EventModel kept = new EventModel(new JSONObject(sent.asJson(true)));
        assertEquals(12, kept.getId());
        assertEquals("Noche", kept.getName());
        assertEquals("D", kept.getDescription());
        assertEquals("9/11", kept.getDate());
        assertEquals("f.png", kept.getFrontImage());
        assertEquals("s.png", kept.getDetailImage());
        assertEquals(List.of("a.png", "b.png"), kept.getSponsorImages());
    }

    @Test
    public void talksAndTheirSpeakersReadFromAJsonList() throws Exception {
        List<SpeechModel> talks = SpeechModel.SpeakersListFromJSONArray(new JSONArray("[{\"id\":202,"
                + "\"name\":\"Puentes\",\"place\":\"Terraza\",\"time\":\"21:30\",\"description\":\"I\","
                + "\"speakers\":[{\"id\":302,\"full_name\":\"Tomás\"},{\"id\":303,\"full_name\":\"Julia\"}]},"
                + "{\"id\":203,\"name\":\"Sin voces\",\"speakers\":null}]"));
        assertEquals(2, talks.size());
        SpeechModel talk = talks.get(0);
        assertEquals(202, talk.getId());
        assertEquals("Puentes", talk.getSpeachName());
        assertEquals("Terraza", talk.getPlace());
        assertEquals("21:30", talk.getTime());
        assertEquals("I", talk.getDescription());
        assertEquals(303, talk.getSpeakersList().get(1).getId());
        assertEquals("Julia", talk.getSpeakersList().get(1).getName());
        assertNull(talks.get(1).getSpeakersList());
    }

    @Test
    public void aVenueHasItsCoordinatesAndADistanceOnlyOnceALocationIsGiven() throws Exception {
        List<HeadquarterModel> venues = HeadquarterModel.HeadquartersListFromJSONArray(new JSONArray(
                "[{\"id\":101,\"latitude\":-34.638,\"longitude\":-58.361},"
                + "{\"id\":102,\"latitude\":\"-34.6205\",\"longitude\":\"-58.3717\"}]"));
        assertEquals(-34.6205, venues.get(1).location().getLatitude(), 1e-9);
        assertEquals(-58.3717, venues.get(1).location().getLongitude(), 1e-9);
        assertFalse(venues.get(0).hasDistance());
        HeadquarterAdapter adapter = new HeadquarterAdapter(RuntimeEnvironment.getApplication());
        adapter.addElementList(venues);
        adapter.setLocation(-34.6205, -58.3717);
        assertTrue(venues.get(0).hasDistance());
        assertEquals(2180, venues.get(0).getDistance(), 30);
        assertEquals(0, venues.get(1).getDistance(), 1);
    }
}

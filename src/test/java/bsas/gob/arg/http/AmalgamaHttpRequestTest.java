package bsas.gob.arg.http;

import static bsas.gob.arg.banoches.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bsas.gob.arg.banoches.AppDriver;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.failture.EventFailture;
import bsas.gob.arg.banoches.events.requests.GetEventDataEvent;
import bsas.gob.arg.banoches.webservice.BaNochesRequestManager;
import bsas.gob.arg.banoches.webservice.requests.GetEventDataRequest;
import bsas.gob.arg.banoches.webservice.requests.GetFilterSpeechRequest;
import okhttp3.Response;

/** Failed requests reach the failure listener: an error status, an unreachable server. */
@RunWith(RobolectricTestRunner.class)
public class AmalgamaHttpRequestTest {

    private final List<Object> failure = new ArrayList<>();
    private boolean succeeded;

    @BeforeClass
    public static void serve() {
        AppDriver.serve();
    }

    @AfterClass
    public static void stop() {
        AppDriver.api.stop();
    }

    private <E> void listen(AmalgamaHttpRequest<E> request) {
        request.setSuccessListener((r, result) -> succeeded = true);
        request.setFailureListener((r, response, exception) -> {
            failure.add(response);
            failure.add(exception);
        });
    }

    @Test
    public void aNonOkStatusReachesTheFailureListenerWithTheResponse() {
        GetFilterSpeechRequest request = new GetFilterSpeechRequest(RuntimeEnvironment.getApplication(), null, "tango", "999");
        listen(request);
        request.execute();
        waitFor(() -> !failure.isEmpty());
        assertEquals(404, ((Response) failure.get(0)).code());
        assertTrue(failure.get(1) instanceof HttpParseException);
        assertFalse(succeeded);
    }

    @Test
    public void anUnreachableServerReachesItWithNoResponseAndEventFailtureCodeZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaNochesRequestManager manager = new BaNochesRequestManager(activity);
        List<Event> broadcast = new ArrayList<>();
        manager.setListener(broadcast::add);
        GetEventDataEvent event = new GetEventDataEvent();
        // Stopped rather than re-proxied: pooled keep-alive connections would still reach it.
        AppDriver.api.stop();
        try {
            GetEventDataRequest request = new GetEventDataRequest(activity);
            listen(request);
            request.execute();
            manager.requestEventData(event);
            waitFor(() -> !failure.isEmpty() && !broadcast.isEmpty());
        } finally {
            AppDriver.serve();
        }
        assertNull(failure.get(0));
        assertTrue(failure.get(1) instanceof NoConnectionException);
        assertFalse(succeeded);
        assertSame(event, ((EventFailture) broadcast.get(0)).getEvent());
        assertEquals(0, ((EventFailture) broadcast.get(0)).getErrorCode());
    }
}

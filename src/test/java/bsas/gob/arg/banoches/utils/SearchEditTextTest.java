package bsas.gob.arg.banoches.utils;

import static bsas.gob.arg.banoches.AppDriver.requests;
import static bsas.gob.arg.banoches.AppDriver.settle;
import static bsas.gob.arg.banoches.AppDriver.sleep;
import static bsas.gob.arg.banoches.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bsas.gob.arg.banoches.AppDriver;
import bsas.gob.arg.banoches.R;

/** The talks search: asked after the typing pause, from three letters on or for emptied text. */
@RunWith(RobolectricTestRunner.class)
public class SearchEditTextTest {

    private static final String SEARCH = "/1/events/12/speakers/?search_by=";
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void serve() {
        AppDriver.serve();
    }

    @AfterClass
    public static void stop() {
        AppDriver.api.stop();
    }

    private EditText openSearch() {
        app.start();
        app.tapRow(0);
        app.tap(app.home.findViewById(R.id.event_menu_speakers_btn));
        app.tapToolbar(R.id.toolbar_search_icon);
        return (EditText) app.bar(R.id.search_text);
    }

    /** Waits out the 700 ms pause in real time, then runs what it posted. */
    private static void pause() {
        sleep(900);
        settle();
    }

    @Test
    public void fewerThanThreeLettersAskNothingAndThreeAskOnceAfterThePause() {
        EditText search = openSearch();
        long before = requests(SEARCH);
        search.setText("t");
        search.setText("ta");
        pause();
        assertEquals(before, requests(SEARCH));
        search.setText("tan");
        search.setText("tango");
        waitFor(() -> requests(SEARCH + "tango") == 1);
        pause();
        assertEquals(before + 1, requests(SEARCH));
    }

    @Test
    public void theClearButtonShowsOnlyWhileThereIsText() {
        EditText search = openSearch();
        View clear = app.bar(R.id.clear_search_button);
        search.setText("ciudad");
        assertEquals(View.VISIBLE, clear.getVisibility());
        app.tap(clear);
        assertEquals(0, search.length());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        pause();
    }
}

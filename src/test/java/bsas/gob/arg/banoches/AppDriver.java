package bsas.gob.arg.banoches;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.home.HomeToolbarActivity;
import bsas.gob.arg.banoches.home.SplashActivity;
import eventsapi.EventsApiStandIn;

/**
 * Drives the app under Robolectric as a user would, from its start, with the events API stand-in
 * as the JVM's HTTP proxy.
 */
public class AppDriver {

    /**
     * Shared by every driver in the class. requests(part) and asked(uri) throw a
     * NullPointerException until serve() has set it.
     */
    public static EventsApiStandIn api;
    /** Requests before this one are not counted by requests(part). */
    private static int firstRequest;
    public HomeToolbarActivity home;
    public ActivityController<HomeToolbarActivity> homeController;

    public AppDriver() {
        // JUnit makes a new test instance, and so a new driver, for each test. Moving the mark to
        // the log's current end makes counts cover only the test that made the driver. The mark is
        // 0 while no server exists.
        firstRequest = api == null ? 0 : api.requests().size();
    }

    /** Starts the stand-in (once per test class) and points the JVM's HTTP proxy at it. */
    public static void serve() {
        // The proxy is pointed at whatever port getPort() reports, not at the 0 passed here.
        api = EventsApiStandIn.start(EventsApiStandIn.DATA_FILE, 0);
        // The mark restarts at 0 for the new server's request log.
        firstRequest = 0;
        proxyTo(api.getPort());
    }

    public static void proxyTo(int port) {
        // These properties route only plain http requests. Whatever host a URL names, the request
        // reaches the local server, so tests can assert on full URLs with any host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Opens the launcher activity, lets the splash pass and waits for the first events. */
    public HomeToolbarActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash opens home after about one second (job1 pins it between 995 and 1005 ms).
        // Idling 1000 ms moves the paused looper's clock past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Robolectric records the started intent without launching it, so home is built from it by
        // hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeToolbarActivity.class, next).setup();
        home = homeController.get();
        // The events arrive over HTTP off the main thread, so rows appear only after some real
        // time.
        waitFor(() -> rowCount() > 0);
        return home;
    }

    /** Runs the main looper, its clock moving with the real one, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A 10 second real-time limit; past it the test fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each turn moves the looper clock 10 ms and sleeps 10 ms of real time, so background
            // answers can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(10);
        }
    }

    /** Lets transitions and pending work finish. */
    public static void settle() {
        // A fixed 40 turns with no condition: 400 ms of looper time and at least 200 ms of real
        // time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(5);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns the checked interrupt into an unchecked failure, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** How many requests since this driver was made hold the part. */
    public static long requests(String part) {
        return since().stream().filter(uri -> uri.contains(part)).count();
    }

    /** Whether the exact URI was asked since this driver was made. */
    public static boolean asked(String uri) {
        return since().contains(uri);
    }

    private static List<String> since() {
        List<String> all = api.requests();
        // A view of the log from the mark on. For example, with 7 requests logged and the mark at
        // 5, only the last 2 count. A mark past the log's size throws.
        return all.subList(firstRequest, all.size());
    }

    public BaNochesToolbar toolbar() {
        return home.baNochesToolbar;
    }

    public String title() {
        return ((TextView) toolbar().findViewById(R.id.toolbar_section_text)).getText().toString();
    }

    public View bar(int id) {
        return toolbar().findViewById(id);
    }

    /** Taps a view and waits until the app has answered. */
    public void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails here.
        assertTrue(view.performClick());
        settle();
    }

    public void tapToolbar(int id) {
        tap(bar(id));
    }

    public void back() {
        home.onBackPressed();
        settle();
    }

    public Object panel() {
        return home.getCurrentFragment();
    }

    /** The list of the panel on screen. */
    public RecyclerView list() {
        // Searches depth first and skips lists that are not shown, so a panel behind the current
        // one is ignored. Returns null when no list is shown.
        return find(home.getWindow().getDecorView(), RecyclerView.class);
    }

    public int rowCount() {
        RecyclerView list = list();
        // Answers 0 rather than throwing while no list or adapter exists yet, so waitFor can poll
        // from the start.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public View row(int position) {
        RecyclerView list = list();
        // Scrolling and settling let the holder be laid out and bound. A position that is still
        // not laid out gives a null holder and a NullPointerException. Scrolling to the last row
        // also triggers the next page.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public void tapRow(int position) {
        tap(row(position));
    }

    /** The texts shown inside a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, in depth-first order. An EditText is a TextView
        // and is included.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** The first view of the type shown inside root. */
    public static <T extends View> T find(View root, Class<T> type) {
        // isShown also requires every ancestor to be visible, so nothing inside a hidden group is
        // ever returned.
        if (type.isInstance(root) && root.isShown())
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}

/*
 * Search field that shows the toolbar's clear button while it holds text. Once typing pauses for
 * 700 ms, it asks the feed view to filter speakers for the current event. Each text change starts
 * a fresh Timer, so only the last change in a burst reaches filterSpeakers. setToolbar,
 * setRootview and setEventId supply the state the listener reads, and must be set before the user
 * types.
 */
package bsas.gob.arg.banoches.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.views.speaker.EventSpeakersFeedView;

import java.util.Timer;
import java.util.TimerTask;

public class SearchEditText extends EditText {
    private BaNochesToolbar toolbar;
    private EventSpeakersFeedView rootView;
    private String eventId;

    public SearchEditText(Context context) {
        super(context);
    }

    /**
     * Only this constructor installs the search listener; the other two leave the field without
     * one.
     */
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSearchTextListener();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setSearchTextListener() {
        this.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 700; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Runs on every change, so the toolbar must already be set; the clear button shows
                // whenever the field has text.
                if (s.length() > 0) {
                    toolbar.displayClearButton(true);
                } else {
                    toolbar.displayClearButton(false);
                }

                // Debounce: only filter once typing pauses
                timer.cancel();
                // A cancelled Timer cannot schedule again, so each keystroke drops the pending
                // task and starts a new timer. Only the task from a change followed by 700 ms of
                // quiet runs.
                timer = new Timer();
                // Captured so the task ends its own timer, not one created by a later keystroke.
                final Timer taskTimer = timer;
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer thread, not the UI thread. Empty text filters
                                // with "", and text longer than two characters filters with the
                                // text; one or two characters do nothing. Example: pausing after
                                // "ab" sends nothing, and pausing after "abc" sends "abc".
                                if (s.length() == 0) {
                                    Log.d("TEXTO", "Vacio");
                                    rootView.filterSpeakers("", eventId);
                                }
                                if (s.length() > 2) {
                                    Log.d("TEXTO", s.toString());
                                    rootView.filterSpeakers(s.toString(), eventId);
                                }
                                // Ends this timer's thread once its only task has run.
                                taskTimer.cancel();
                            }
                        },
                        DELAY
                );

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setToolbar(BaNochesToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setRootview(EventSpeakersFeedView rv) {
        this.rootView = rv;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}

/*
 * Shows the splash layout, asks the event manager for event data, then starts a one-second timer
 * that opens the home activity and finishes the splash. The data request is sent before the timer
 * starts.
 */
package bsas.gob.arg.banoches.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.BaNochesEventManager;
import bsas.gob.arg.banoches.events.requests.GetEventDataEvent;
import bsas.gob.arg.utils.AmalgamaTimer;

public class SplashActivity extends Activity {
    private BaNochesEventManager eventManager;
    private AmalgamaTimer timer;

    /**
     * Used as both the loop time and the target time of the timer.
     */
    private final static int SLEEP_TIME_MILIS = 1000;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        getEventManager().onEvent(new GetEventDataEvent());
        initTimer();
    }

    protected BaNochesEventManager getEventManager() {
        if (eventManager == null) {
            eventManager = new BaNochesEventManager(this);
        }
        return eventManager;
    }

    private void initTimer() {
        timer = new AmalgamaTimer();
        timer.setLoopTimeMilis( SLEEP_TIME_MILIS);
        timer.setTargetTimeMilis( SLEEP_TIME_MILIS);
        timer.setCompletionListener(new AmalgamaTimer.TimerCompletionListener() {
            @Override public void onTimerCompletion() {
                SplashActivity.this.onTimeCompleted();
            }
        });
        timer.start();
    }

    @Override protected void onDestroy() {
        // Back or a rotation ends this splash; only the timer of the splash on screen opens home.
        timer.cancel();
        super.onDestroy();
    }

    private void onTimeCompleted() {
        Intent intent = new Intent(this, HomeToolbarActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in home does not
        // return to it.
        finish();
    }
}

package bsas.gob.arg.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts on the main thread in loops of the loop time and calls back once the target time has
 * passed.
 */
public class AmalgamaTimer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int loopTimeMilis;
	private int targetTimeMilis;
	private int elapsedTimeMilis;
	private TimerCompletionListener completionListener;

	public void setLoopTimeMilis(int loopTimeMilis) {
		this.loopTimeMilis = loopTimeMilis;
	}

	public void setTargetTimeMilis(int targetTimeMilis) {
		this.targetTimeMilis = targetTimeMilis;
	}

	public void setCompletionListener(TimerCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void start() {
		elapsedTimeMilis = 0;
		// The first loop runs one loop time after start, not immediately.
		handler.postDelayed(this::onLoop, loopTimeMilis);
	}

	/** Drops the pending loop, so the listener is not called. */
	public void cancel() {
		// Removes everything posted on this timer's own handler; other timers are not affected.
		handler.removeCallbacksAndMessages(null);
	}

	private void onLoop() {
		// Time is counted in loops, not read from a clock. With a loop of 300 and a target of
		// 1000, the listener fires after 4 loops, at 1200 ms.
		elapsedTimeMilis += loopTimeMilis;
		// A target at or below the loop time fires after the first loop.
		if (elapsedTimeMilis < targetTimeMilis) {
			handler.postDelayed(this::onLoop, loopTimeMilis);
		} else if (completionListener != null) {
			completionListener.onTimerCompletion();
		}
	}

	public interface TimerCompletionListener {
		void onTimerCompletion();
	}
}

package com.zaldevex.cleanhelper.timer;

import java.util.TimerTask;

/**
 * A one-second countdown run by a java.util.Timer: each run takes a second off and tells the
 * listener the seconds left (on the Timer thread); at 0 it tells 0 and cancels itself.
 */
public class CountdownTask extends TimerTask {
    private volatile long secondsLeft;
    private volatile TickListener tickListener;

    public CountdownTask(long seconds) {
        this.secondsLeft = seconds;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    @Override
    public void run() {
        // Starting from 3, the runs report 2, 1 and 0, then cancel. A start of 0 or below reports
        // 0 once.
        long left = secondsLeft > 0 ? --secondsLeft : 0;
        // The listener is read once, so a concurrent setTickListener(null) can't null it between
        // the check and the call.
        TickListener listener = tickListener;
        if (listener != null) {
            listener.onTick(left);
        }
        if (left == 0) {
            // A cancelled TimerTask never runs again, even if scheduled anew.
            cancel();
        }
    }

    public interface TickListener {
        void onTick(long secondsLeft);
    }
}

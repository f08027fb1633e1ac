package com.zaldevex.cleanhelper.timer;

import java.util.TimerTask;

/**
 * A one-second countdown run by a java.util.Timer: each run takes a second off and tells the
 * listener the seconds left (on the Timer thread); at 0 it tells 0 and cancels itself.
 */
public class CountdownTimer extends TimerTask {
    private volatile long leftSeconds;
    private volatile TimeListener timeListener;

    public CountdownTimer(long seconds) {
        this.leftSeconds = seconds;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setTime(long seconds) {
        // After the task has cancelled itself at 0, a new value is stored but never counted down.
        this.leftSeconds = seconds;
    }

    @Override
    public void run() {
        // Starting from 3, the runs report 2, 1 and 0, then cancel. A start of 0 or below reports
        // 0 once.
        long left = leftSeconds > 0 ? --leftSeconds : 0;
        // A single read keeps a concurrent setTimeListener(null) from striking between the check
        // and onTick.
        TimeListener listener = timeListener;
        if (listener != null) {
            listener.onTick(left);
        }
        if (left == 0) {
            cancel();
        }
    }

    public interface TimeListener {
        void onTick(long leftSeconds);
    }
}

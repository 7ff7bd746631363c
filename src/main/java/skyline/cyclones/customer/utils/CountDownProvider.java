/*
 * Runs one countdown at a time by reposting a runnable every second. Starting a new count cancels
 * the previous one first.
 */
package skyline.cyclones.customer.utils;

import android.os.Handler;

/**
 * Counts down on the given handler's thread, reporting once a second: a 60000 ms count reports
 * 59000, 58000, ... 1000 and ends with 0.
 */
public class CountDownProvider {

    public interface CountListener {
        void remain(long millis);
    }

    private Handler handler;
    private Runnable tick;

    public void startCount(final Handler handler, final long totalMillis, final CountListener listener) {
        cancel();
        this.handler = handler;
        tick = new Runnable() {
            // Each tick subtracts before reporting, so a 2500 ms count reports 1500, then 500,
            // then 0 after three seconds.
            long left = totalMillis;

            @Override
            public void run() {
                left -= 1000;
                if (left <= 0) {
                    // Cleared so that a later cancel() has nothing left to remove.
                    tick = null;
                    listener.remain(0);
                } else {
                    listener.remain(left);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        if (handler != null && tick != null) {
            handler.removeCallbacks(tick);
        }
        // Also cleared when no handler was ever set, so calling cancel() before any start does no
        // harm.
        tick = null;
    }
}

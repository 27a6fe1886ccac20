/*
 * Blocks repeated taps on a view by making it unclickable at once and making it clickable again on
 * the main thread after a delay of 200 ms, unless setTime sets another. Each call to get returns a
 * new instance with its own handler.
 */
package com.obrinex.catface.views.delayclick;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DelayViewClick {

    /**
     * Delay in milliseconds, passed straight to postDelayed.
     */
    private int TIME_DELAY = 200;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static DelayViewClick get() {
        return new DelayViewClick();
    }

    /**
     * Returns this so it can be chained, as in get().setTime(500).postDelayView(v).
     */
    public DelayViewClick setTime(int time) {
        TIME_DELAY = time;
        return this;
    }

    /**
     * make action delay click
     */
    public void postDelayView(final View view) {
        if (view != null) {
            view.setClickable(false);
            // Runs on the main looper, because view state must be changed on the UI thread.
            handler.postDelayed(() -> {
                try {
                    view.setClickable(true);
                    // Drops any other runnables still queued on this handler before the reference
                    // is cleared.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, TIME_DELAY);
        }
    }
}

/*
 * Shows a shrinking number countdown inside a given RelativeLayout and notifies an observer when
 * it reaches zero. start draws the current value in a fresh centered text view, animates it for
 * one second, decrements the counter and calls itself again from the animation's end callback, so
 * each call consumes one tick. The chain ends when the counter reaches zero. It also ends silently
 * once stop has cleared the activity, or when the activity is finishing or destroyed.
 */
package com.obrinex.catface.features.camera;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.florent37.viewanimator.ViewAnimator;

import lanteto.beautyselfiecamera.R;

public class CountDownCapture {
    private final RelativeLayout relativeLayout;
    private Activity activity;
    private ObserveCountDownCapture observeCountDownCapture;
    private int timeDelay = 0;
    private boolean runningCountDown = false;

    public CountDownCapture(Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
    }

    public static CountDownCapture create(Activity activity, RelativeLayout relativeLayout) {
        return new CountDownCapture(activity, relativeLayout);
    }

    public CountDownCapture setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
        return this;
    }

    public CountDownCapture setObserveCountDownCapture(ObserveCountDownCapture observeCountDownCapture) {
        this.observeCountDownCapture = observeCountDownCapture;
        return this;
    }

    public void start() {
        // stop works through this check: with activity null, the next tick returns early and the
        // observer is never called.
        if (relativeLayout == null || activity == null || activity.isDestroyed() || activity.isFinishing())
            return;
        // Example with a delay of 3: calls show 3, 2 and 1 one second apart, and the fourth call,
        // at zero, notifies the observer and hides the layout; a delay of 0 fires immediately.
        if (timeDelay == 0) {
            if (observeCountDownCapture != null)
                observeCountDownCapture.observeCountDownCapture();
            this.relativeLayout.removeAllViews();
            this.relativeLayout.setVisibility(View.GONE);
            return;
        }
        this.relativeLayout.setVisibility(View.VISIBLE);
        // Clearing old children first leaves only the current number on screen.
        this.relativeLayout.removeAllViews();
        AppCompatTextView textView = new AppCompatTextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(String.valueOf(timeDelay));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen._36sdp));
        textView.setTextColor(activity.getResources().getColor(com.pesonal.adsdk.R.color.white));
        textView.setGravity(Gravity.CENTER);
        this.relativeLayout.addView(textView);
        ViewAnimator.animate(textView)
                .alpha(1, 0.5f)
                .scale(1f, 0)
                .duration(1000)
                .onStop(this::start)
                .start();
        timeDelay--;
    }

    public void stop() {
        activity = null;

    }

    public interface ObserveCountDownCapture {
        void observeCountDownCapture();
        void observeStart();
    }
}

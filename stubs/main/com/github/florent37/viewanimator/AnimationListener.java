// Small replacement for the ViewAnimator library (not served here): its end-of-animation listener.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Stop {
        void onStop();
    }
}

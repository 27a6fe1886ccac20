// Stand-in for Google's ad SDK (not served here). No ad server is reached: load() fails with
// "No fill" unless a test's own call to serve() has handed it an ad, and show() shows nothing:
// it reports the ad shown and dismissed at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static AppOpenAd served;
    private FullScreenContentCallback callback;
    public Activity shownOn;

    /** Test hook: the next load() delivers this ad. */
    public static void serve(AppOpenAd ad) {
        served = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        AppOpenAd ad = served;
        served = null;
        if (ad == null) {
            loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        } else {
            loadCallback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownOn = activity;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}

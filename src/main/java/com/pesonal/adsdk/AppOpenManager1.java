/*
 * Loads a full-screen app-open ad and shows it over whichever activity was last started or
 * resumed. The ad unit id comes from the activity's SharedPreferences and is sent with a portrait
 * request. Callers run fetchAd2 first and then showAdIfAvailable2; both report through
 * splshADlistner. A loaded ad counts as usable for four hours after loadTime. Activity callbacks
 * keep currentActivity up to date, and destroying the owning activity detaches the manager from
 * the process and the application. The static isShowingAd flag is shared by every instance.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

public class AppOpenManager1 implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Set by onAdLoaded and cleared on dismissal; isAdAvailable treats null as no ad.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Static, so each new manager overwrites the id for every instance.
     */
    private static String AD_UNIT_ID2;
    private final Activity myActivity;
    /**
     * The activity the ad is shown on; any activity destroy sets it to null.
     */
    private Activity currentActivity;

    /**
     * Constructor
     */
    public AppOpenManager1(Activity myActivity) {
        this.myActivity = myActivity;


        // Activity.registerActivityLifecycleCallbacks exists only from API 29. Below that the
        // application reports every activity's callbacks, this one's included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.myActivity.registerActivityLifecycleCallbacks(this);
        } else {
            this.myActivity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        // Preferences file named after the package; if "AppOpenID2" is unset, the id becomes an
        // empty string.
        SharedPreferences sharedPreferences = myActivity.getSharedPreferences(myActivity.getPackageName(), Context.MODE_PRIVATE);
        AD_UNIT_ID2 = sharedPreferences.getString("AppOpenID2", "");
        // Process lifecycle events reach onStart through AppOpenManager1_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    // If an ad is already showing or none is available, onError is called instead.
    public void showAdIfAvailable2(final splshADlistner splshadlistner) {

        // Both must hold: no ad on screen and a loaded ad younger than four hours.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad1.");
            // Set before show so dismissal and failure reach this callback.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Cleared before onsuccess, so a listener that starts a new fetch is
                            // not stopped by the stale ad.
                            isShowingAd = false;

                            splshadlistner.onsuccess();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // isShowingAd and appOpenAd are left as they were.
                            splshadlistner.onError(adError.getMessage());

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    });
            // Shows on the last started or resumed activity, which can differ from myActivity.
            appOpenAd.show(currentActivity);

        } else {

            // Called with an empty message when nothing can be shown.
            splshadlistner.onError("");

        }
    }


    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public void fetchAd2(final splshADlistner splshadlistner) {
        // Returns without calling the listener when a fresh ad is already held.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Milliseconds since the epoch; wasLoadTimeLessThanNHoursAgo compares
                        // against it.
                        loadTime = (new Date()).getTime();
                        Log.e("my_log", "onAppOpenAdToLoad: ");
                        splshadlistner.onsuccess();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("my_log", "onAppOpenAdFailedToLoad: " + loadAdError.getMessage());

                        splshadlistner.onError(loadAdError.getMessage());

                    }
                };
        AppOpenAd.load(myActivity, AD_UNIT_ID2, getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * While appOpenAd is null this value has no effect, because isAdAvailable checks for null
     * first.
     */
    public long loadTime = 2;

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Age of the ad in milliseconds. With numHours 4 the limit is 14,400,000; an ad loaded 3
        // hours ago (10,800,000) passes, and one loaded 5 hours ago fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    /**
     * ActivityLifecycleCallback methods
     */
    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
    }

    /**
     * ProcessLifecycleObserver method
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }


    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        // Start and resume both record the activity, so the last one to come forward becomes the
        // display target.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        // Any destroyed activity clears the reference so a finished activity is not kept or shown
        // on. With the manager's own activity, the process and the application stop holding the
        // manager.
        currentActivity = null;
        if (activity == myActivity) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            myActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface splshADlistner {

        /**
         * Called both when an ad loads and when a shown ad is dismissed.
         */
        void onsuccess();

        /**
         * Gets the load or show error message, or an empty string from showAdIfAvailable2.
         */
        void onError(String s);

    }

    /**
     * True from the moment an ad appears until it is dismissed; static, so it is shared across
     * instances.
     */
    public static boolean isShowingAd = false;


    @Override
    public void onActivityPreCreated(@NotNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityPostCreated(@NotNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityPreStarted(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPostStarted(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPreResumed(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPostResumed(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPrePaused(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPostPaused(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPreStopped(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPostStopped(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPreSaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {

    }

    @Override
    public void onActivityPostSaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {

    }

    @Override
    public void onActivityPreDestroyed(@NotNull Activity activity) {

    }

    @Override
    public void onActivityPostDestroyed(@NotNull Activity activity) {

    }
}

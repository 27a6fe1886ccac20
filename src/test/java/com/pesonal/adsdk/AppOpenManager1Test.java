/*
 * Robolectric tests of how AppOpenManager1 loads and shows an app-open ad. fetchAd2 reports the
 * load result to a listener, isAdAvailable decides whether showAdIfAvailable2 shows the ad or
 * reports an error, and each manager observes the process lifecycle until its activity is
 * destroyed. AppOpenAd.serve hands an ad to the next load; when nothing has been served, the load
 * fails with "No fill".
 */
package com.pesonal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManager1Test {
    /**
     * Records every listener callback in the order it arrives, so one toString comparison checks
     * both which callbacks came and their sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private final AppOpenManager1.splshADlistner listener = new AppOpenManager1.splshADlistner() {
        @Override
        public void onsuccess() {
            calls.add("success");
        }

        @Override
        public void onError(String s) {
            // The "error:" prefix keeps an empty error message visible as its own entry.
            calls.add("error:" + s);
        }
    };

    @Test
    public void noAdServedReportsTheLoadError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpenManager1 manager = new AppOpenManager1(activity);
        manager.fetchAd2(listener);
        // With no ad served, the load fails and its message reaches onError unchanged.
        assertEquals("[error:No fill]", calls.toString());
        assertFalse(manager.isAdAvailable());
        manager.showAdIfAvailable2(listener);
        // Showing with nothing loaded calls onError with an empty message, which is recorded as
        // the second entry "error:".
        assertEquals("error:", calls.get(1));
    }

    @Test
    public void aServedAdIsShownOnTheCurrentActivityAndDismissed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        AppOpenManager1 manager = new AppOpenManager1(controller.get());
        // The manager is built while the activity is only created, and the activity is started and
        // resumed afterwards; ad.shownOn then shows that the ad appears on that resumed activity.
        controller.start().resume();
        AppOpenAd ad = new AppOpenAd();
        AppOpenAd.serve(ad);
        manager.fetchAd2(listener);
        assertEquals("[success]", calls.toString());
        assertTrue(manager.isAdAvailable());

        manager.showAdIfAvailable2(listener);
        assertSame(controller.get(), ad.shownOn);
        // The show produces a second success, and afterwards the ad reference is cleared and
        // isShowingAd is false, so the whole show-and-dismiss path has run by the time
        // showAdIfAvailable2 returns.
        assertEquals("[success, success]", calls.toString());
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager1.isShowingAd);
    }

    @Test
    public void theProcessLetsGoOfTheManagerWithItsActivity() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The count is taken first so the check is relative to observers that other code already
        // left on the shared process registry.
        int observers = process.getObserverCount();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        new AppOpenManager1(controller.get());
        assertEquals(observers + 1, process.getObserverCount());
        // Destroying the activity must remove the manager's observer, bringing the count back to
        // where it started.
        controller.destroy();
        assertEquals(observers, process.getObserverCount());
    }

    @Test
    public void anAdLoadedFourHoursAgoCountsAsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppOpenManager1 manager = new AppOpenManager1(activity);
        AppOpenAd.serve(new AppOpenAd());
        manager.fetchAd2(listener);
        // Four hours is 14,400,000 ms. A load one minute inside that window still counts, but a
        // load exactly four hours old does not, so the cutoff excludes the boundary.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600000L + 60000;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - 4 * 3600000L;
        assertFalse(manager.isAdAvailable());
        manager.showAdIfAvailable2(listener);
        // The stale ad is not shown; the show reports an empty error after the earlier load
        // success.
        assertEquals("[success, error:]", calls.toString());
    }
}

/*
 * Checks that an event passed to AnalyticsManager is logged by both the Facebook and the Firebase
 * tracker, reading the messages back from Robolectric's log capture by tag.
 */
package com.zendaria.tracker.analystic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zendaria.tracker.analystic.trackers.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Joins every message logged under the tag, one per line, so callers can search for an event
     * name or count how often it appears.
     */
    private static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        for (ShadowLog.LogItem item : items) text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void everyTrackedEventReachesBothTrackers() {
        // CatfaceAppScr_Show is expected in both logs before this test tracks anything itself.
        assertTrue(logged("Facebook Analyst").contains("CatfaceAppScr_Show"));
        assertTrue(logged("Firebase Analyst").contains("CatfaceAppScr_Show"));

        Bundle params = new Bundle();
        params.putString("screen", "camera");
        AnalyticsManager.get().trackEvent(new Event("CameraScr_Show", params));
        // Splitting on the name and subtracting one counts its occurrences. The trailing newline
        // after every message keeps split from dropping the last piece, so each tracker must log
        // the event exactly once.
        assertEquals(1, logged("Facebook Analyst").split("CameraScr_Show").length - 1);
        assertEquals(1, logged("Firebase Analyst").split("CameraScr_Show").length - 1);
        // The Firebase log also carries the Bundle parameters as key=value.
        assertTrue(logged("Firebase Analyst").contains("screen=camera"));
    }
}

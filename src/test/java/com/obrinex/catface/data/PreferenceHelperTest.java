/*
 * Checks that PreferenceHelper over a SharedPreferences file gives defaults for absent keys (empty
 * string, 0, false, 0L) and reads back each typed value once it is stored.
 */
package com.obrinex.catface.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void typedValuesReadBackAndAbsentKeysGiveTheDefaults() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs", Context.MODE_PRIVATE));
        assertEquals("", prefs.getString("name"));
        assertEquals(0, prefs.getInt("count"));
        assertFalse(prefs.getBoolean("PURCHASED"));
        assertEquals(0L, prefs.getLong("time"));

        prefs.setString("name", "cat");
        prefs.putInt("count", 7);
        prefs.putBoolean("PURCHASED", true);
        // 1L << 40 lies beyond int range, so reading it back unchanged shows the long is not cut
        // to 32 bits.
        prefs.putLong("time", 1L << 40);
        assertEquals("cat", prefs.getString("name"));
        assertEquals(7, prefs.getInt("count"));
        assertTrue(prefs.getBoolean("PURCHASED"));
        assertEquals(1L << 40, prefs.getLong("time"));
    }
}

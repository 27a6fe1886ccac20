// Stand-in for the omoshiroi GL filter library (not served here): the context it works in.
package com.martin.ads.omoshiroilib.debug.removeit;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}

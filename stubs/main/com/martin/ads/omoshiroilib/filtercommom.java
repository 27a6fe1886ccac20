// Stand-in for the omoshiroi GL filter library (not served here): the image path handed to the
// effects screen and the bitmap it hands back.
package com.martin.ads.omoshiroilib;

import android.graphics.Bitmap;

public class filtercommom {
    private static final filtercommom instance = new filtercommom();
    public String path;
    public Bitmap bitmap;

    public static filtercommom getInstance() {
        return instance;
    }
}

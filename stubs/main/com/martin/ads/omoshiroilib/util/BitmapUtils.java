// Stand-in for the omoshiroi GL filter library (not served here): decodes an image file.
package com.martin.ads.omoshiroilib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap loadBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

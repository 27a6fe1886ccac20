/*
 * Debug logging for the camera code under one fixed tag.
 */
package com.obrinex.cameracatface.utils;

import android.util.Log;

public class CLog {
    private static final String TAG = "CatfaceCamera";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}

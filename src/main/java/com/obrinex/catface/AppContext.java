package com.obrinex.catface;

import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class AppContext {
    private static Context context;

    public static void create(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}

package com.zaltedex.NASAupdate.updatepluginlib.util;

import android.content.Context;

/**
 * Keeps the application context that the update plug-in works in.
 */
public final class UpdateUtils {
    private static Context context;

    private UpdateUtils() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

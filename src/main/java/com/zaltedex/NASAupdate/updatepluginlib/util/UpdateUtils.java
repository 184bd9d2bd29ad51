/*
 * Tracks the application context and the most recently resumed activity. init() registers
 * lifecycle callbacks on the Application that set topActivity on every resume and clear it when
 * that same activity is destroyed. Until init() runs, getTopActivity() returns null, and
 * UpdateTask then downloads without showing its dialog.
 */
package com.zaltedex.NASAupdate.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the application context that the update plug-in works in, and the page in front, which
 * the update dialog is shown on.
 */
public final class UpdateUtils {
    private static Context context;
    private static Activity topActivity;

    private UpdateUtils() {
    }

    public static void init(Context c) {
        // The cast requires the application context to be an Application, because that is where
        // the lifecycle callbacks are registered.
        context = c.getApplicationContext();
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Another activity may already have resumed; clearing only on a match keeps that
                // newer one. A paused or stopped activity stays recorded until it is destroyed.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }
}

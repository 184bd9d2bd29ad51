// Stand-in for Tencent Bugly's crash reporter (it reports only to Tencent's servers): init does
// nothing, so crashes go to the default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}

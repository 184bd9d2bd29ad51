package com.zaltedex.logger.sdplog;

import android.util.Log;

/**
 * 日志工具
 */
public final class SDPLog {
    private static boolean showLog;
    private static int minLevel = Log.VERBOSE;

    private SDPLog() {
    }

    /**
     * @param saveFile whether logs are also kept in a file (not kept by this build)
     * @param show     whether logs are printed at all
     * @param level    the lowest level printed, as android.util.Log's levels count from 2
     * @param debug    debug builds print every level
     */
    public static void init(boolean saveFile, boolean show, int level, boolean debug) {
        showLog = show;
        minLevel = debug ? Log.VERBOSE : Math.max(level, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        if (showLog && minLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }
}

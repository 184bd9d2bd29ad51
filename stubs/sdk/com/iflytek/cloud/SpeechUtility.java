// Stand-in for iFlytek's speech SDK entry (not served; it talks only to iFlytek's cloud): keeps the
// parameters it was created with, and does nothing else.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}

package com.zaltedex.pos.library.utils;

import android.view.View;

/**
 * 界面工具
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void setButtonEnabled(boolean enabled, View button) {
        button.setEnabled(enabled);
    }

    /**
     * The text cut to max characters, with "..." where it was cut; null stays null.
     */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }
}

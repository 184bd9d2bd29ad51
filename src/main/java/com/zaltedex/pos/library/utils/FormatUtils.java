/*
 * Turns dates, amounts and other values into display strings; the format overloads turn null into
 * an empty string.
 */
package com.zaltedex.pos.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示格式：金额两位小数，空值为空串
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(String text) {
        // The cast routes the call to format(Object); without it, this String overload would be
        // chosen again and recurse.
        return format((Object) text);
    }

    public static String format(Double money) {
        // With HALF_UP rounding to two places, 1234.5 becomes "1234.50".
        return money == null ? "" : String.format(Locale.CHINA, "%.2f", money);
    }

    public static String format(Long number) {
        return format((Object) number);
    }

    public static String format(Object value) {
        return value == null ? "" : value.toString();
    }
}

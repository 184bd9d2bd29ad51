package com.zaltedex.pos.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyUtils {
    /**
     * An amount in yuan with two decimals, e.g. "1234.5" gives "1234.50".
     */
    public static String formatAmount(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

/*
 * Holds two plain enums naming time units and memory units, nothing more.
 */
package com.zaltedex.mobile.sdptakephotos.utils;

/**
 * <pre>
 *     desc  : 常量相关工具类
 * </pre>
 */
public final class ConstUtils {

    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }

    public enum MemoryUnit {
        BYTE, KB, MB, GB
    }
}

/*
 * Static helper that copies a file byte for byte between two paths and reports success as a
 * boolean instead of throwing.
 */
package com.zaltedex.mobile.sdptakephotos.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PathUtils {

    /**
     * 复制文件；源文件不存在或读写失败时返回false
     */
    public static boolean copyFile(String from, String to) {
        // A null source returns false before any file is opened.
        if (from == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A missing source arrives as FileNotFoundException, which is an IOException, so it
            // also returns false.
            return false;
        }
    }
}

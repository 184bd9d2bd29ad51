/*
 * Builds a one-line summary of every camera the device reports, listing each index, its facing and
 * its sensor orientation in degrees.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325.util;

import android.hardware.Camera;

public final class CameraInfo {

    /**
     * e.g. "cameras: 2 [0 back 90°] [1 front 270°]"
     */
    public static String describe() {
        int count = Camera.getNumberOfCameras();
        StringBuilder text = new StringBuilder("cameras: " + count);
        // One info object is refilled for each camera.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // Any facing other than back is labelled front.
            text.append(" [").append(i).append(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? " back " : " front ")
                    .append(info.orientation).append("°]");
        }
        return text.toString();
    }
}

/*
 * Implemented to react when the capture button is tapped.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325.listener;

public interface CaptureListener {
    void takePictures();
}

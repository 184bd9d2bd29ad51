/*
 * Relays a capture tap from the button to CaptureLayout's own capture listener, hiding the tip
 * first; when that listener is unset, only the tip is hidden.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.CaptureListener;

class CaptureButtonListener implements CaptureListener {

    private final CaptureLayout layout;

    CaptureButtonListener(CaptureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void takePictures() {
        layout.hideTip();
        if (layout.captureListener != null) {
            layout.captureListener.takePictures();
        }
    }
}

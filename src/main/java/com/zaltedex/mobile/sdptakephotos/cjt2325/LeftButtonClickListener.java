/*
 * Swaps the bar back from the two type buttons to the capture and return buttons, then calls the
 * TypeListener's cancel, which in JCameraView discards the shot and restarts the preview.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.view.View;

/**
 * Cancel: back to the capture button for another shot.
 */
class LeftButtonClickListener implements View.OnClickListener {

    private final CaptureLayout layout;

    LeftButtonClickListener(CaptureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.typeButtonLeft.setVisibility(View.INVISIBLE);
        layout.typeButtonRight.setVisibility(View.INVISIBLE);
        layout.captureButton.setVisibility(View.VISIBLE);
        layout.returnButton.setVisibility(View.VISIBLE);
        if (layout.typeListener != null) {
            layout.typeListener.cancel();
        }
    }
}

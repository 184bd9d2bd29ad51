/*
 * Forwards a return-button tap to CaptureLayout's ReturnListener, which JCameraView sets to finish
 * the activity; when it is unset the tap does nothing.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.view.View;

class ReturnButtonClickListener implements View.OnClickListener {

    private final CaptureLayout layout;

    ReturnButtonClickListener(CaptureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.returnListener != null) {
            layout.returnListener.onReturn();
        }
    }
}

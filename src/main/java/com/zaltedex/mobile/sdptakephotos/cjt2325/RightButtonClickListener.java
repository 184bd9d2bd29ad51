/*
 * Forwards a confirm tap to CaptureLayout's TypeListener, which JCameraView answers by passing the
 * kept JPEG on; when it is unset nothing happens.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    private final CaptureLayout layout;

    RightButtonClickListener(CaptureLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.typeListener != null) {
            layout.typeListener.confirm();
        }
    }
}

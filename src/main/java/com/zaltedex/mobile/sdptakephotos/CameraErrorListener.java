package com.zaltedex.mobile.sdptakephotos;

import com.zaltedex.mobile.sdptakephotos.cjt2325.JCameraView;
import com.zaltedex.mobile.sdptakephotos.utils.LogUtils;

/**
 * The camera cannot be opened: the page closes without a result, which the caller reports as a
 * failure.
 */
class CameraErrorListener implements JCameraView.ErrorListener {

    private final CustomCameraActivity activity;

    CameraErrorListener(CustomCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        LogUtils.info("CustomCameraActivity", "camera error");
        activity.finish();
    }
}

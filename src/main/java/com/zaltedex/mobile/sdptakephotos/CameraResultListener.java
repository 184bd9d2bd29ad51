/*
 * Receives the confirmed JPEG bytes from JCameraView, writes them over whatever file is at the
 * activity's photoPath, and finishes the activity with that path as its result.
 */
package com.zaltedex.mobile.sdptakephotos;

import android.app.Activity;
import android.content.Intent;

import com.zaltedex.mobile.sdptakephotos.cjt2325.JCameraView;
import com.zaltedex.mobile.sdptakephotos.utils.LogUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the confirmed JPEG to the page's photo path and returns that path as "photoPath".
 */
class CameraResultListener implements JCameraView.JCameraListener {

    private final CustomCameraActivity activity;

    CameraResultListener(CustomCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void captureSuccess(byte[] jpeg) {
        // FileOutputStream creates or truncates the file, and try-with-resources closes it before
        // the result is set.
        try (FileOutputStream out = new FileOutputStream(activity.photoPath)) {
            out.write(jpeg);
        } catch (IOException e) {
            LogUtils.info("CustomCameraActivity", "save failed: " + e);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("photoPath", activity.photoPath));
        activity.finish();
    }
}

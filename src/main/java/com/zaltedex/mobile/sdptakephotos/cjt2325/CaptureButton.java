/*
 * A round capture button that forwards each tap to the CaptureListener it was given, and that can
 * be dimmed and disabled while no camera is available.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.content.Context;
import android.view.View;

import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.CaptureListener;

/**
 * Tap to take a picture. Only capture is offered (features 257), so the recording duration is kept
 * but never runs.
 */
public class CaptureButton extends RoundButton implements View.OnClickListener {

    private CaptureListener captureListener;
    private int duration;
    private int buttonState;

    public CaptureButton(Context context, int size) {
        super(context, size, "拍照", 0xFFFFFFFF, 0xFF333333);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (captureListener != null) {
            captureListener.takePictures();
        }
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setButtonFeatures(int state) {
        this.buttonState = state;
    }

    /**
     * Disabled and dimmed to 40% opacity; JCameraView does this when no back camera opens.
     */
    public void setCaptureEnabled(boolean state) {
        setEnabled(state);
        setAlpha(state ? 1f : 0.4f);
    }
}

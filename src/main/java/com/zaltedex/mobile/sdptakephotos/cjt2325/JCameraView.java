/*
 * Owns the camera and its preview surface. resumeCamera() opens the first back camera and
 * pauseCamera() releases it, while the surface callbacks track whether a preview surface exists,
 * and the preview starts only once both are ready, whichever comes last. A capture tap calls
 * takePicture with this view as the JPEG callback. onPictureTaken keeps the bytes and shows the
 * type buttons; confirm() hands the bytes to the JCameraListener, and cancel() drops them and
 * restarts the preview.
 */
package com.zaltedex.mobile.sdptakephotos.cjt2325;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zaltedex.mobile.sdptakephotos.cjt2325.listener.TypeListener;

import java.io.IOException;

/**
 * Back camera preview with the capture bar at the bottom: tap to take a picture, then confirm it
 * (handed to the JCameraListener as JPEG bytes) or cancel and take another; return leaves the page.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.PictureCallback, TypeListener {

    public interface ErrorListener {
        void onError();
    }

    public interface JCameraListener {
        void captureSuccess(byte[] jpeg);
    }

    private final SurfaceView surfaceView;
    private final CaptureLayout captureLayout;
    /**
     * Null while no camera is held; pauseCamera() sets it back to null after releasing it.
     */
    private Camera camera;
    private boolean surfaceReady;
    /**
     * The latest shot, kept from onPictureTaken until confirm or cancel.
     */
    private byte[] picture;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        captureLayout = new CaptureLayout(context);
        captureLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        captureLayout.setCaptureLisenter(() -> camera.takePicture(null, null, this));
        captureLayout.setTypeLisenter(this);
        // Assumes the view sits in an Activity, since its context is cast to one.
        captureLayout.setReturnLisenter(() -> ((Activity) getContext()).finish());
        addView(captureLayout);
    }

    public void setFeatures(int state) {
        captureLayout.setButtonFeatures(state);
    }

    public void setTip(String tip) {
        captureLayout.setTip(tip);
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    /**
     * Opens the back camera; with none, or one that fails to open, the ErrorListener hears of it.
     */
    public void resumeCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // Front cameras are skipped, and the first back camera found is the only one tried.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    camera = Camera.open(i);
                    // Portrait only: the preview and the saved JPEG turn by the sensor's angle.
                    camera.setDisplayOrientation(info.orientation);
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setRotation(info.orientation);
                    camera.setParameters(parameters);
                    startPreview();
                    return;
                } catch (RuntimeException e) {
                    pauseCamera();
                    break;
                }
            }
        }
        // Reached when there is no back camera or after a failure: capture is disabled, and the
        // ErrorListener must already be set.
        captureLayout.setCaptureEnabled(false);
        errorListener.onError();
    }

    public void pauseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from both resumeCamera and surfaceCreated. For example, if the camera opens
        // before the surface exists, this call does nothing and surfaceCreated starts the preview
        // later.
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                errorListener.onError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not released here; releasing it is left to pauseCamera().
        surfaceReady = false;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        picture = data;
        captureLayout.showTypeButtons();
    }

    @Override
    public void cancel() {
        picture = null;
        startPreview();
    }

    @Override
    public void confirm() {
        jCameraListener.captureSuccess(picture);
    }
}

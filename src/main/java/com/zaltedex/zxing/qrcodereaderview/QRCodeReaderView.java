/*
 * Shows the camera preview and decodes QR codes from preview frames. One static camera and one
 * static current view are shared: every constructor replaces current, startCamera opens the camera
 * for it and stopCamera releases it. The preview starts only when the camera is open and the
 * surface exists, whichever happens second. While the camera is open, a self-posted Runnable
 * restarts autofocus every autofocusInterval ms. The first frame that decodes turns decoding off,
 * hands the text to ScanManager and tells the listener.
 */
package com.zaltedex.zxing.qrcodereaderview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltedex.zxing.ScanManager;

import java.io.IOException;

/**
 * 相机预览并解析预览帧中的二维码；同一时间只有一个扫码页，相机由静态方法开关
 */
public class QRCodeReaderView extends SurfaceView
        implements SurfaceHolder.Callback, Camera.PreviewCallback, Runnable {
    private static QRCodeReaderView current;
    private static Camera camera;
    private final QRCodeReader reader = new QRCodeReader();
    private OnQRCodeReadListener listener;
    private Camera.Size previewSize;
    private long autofocusInterval;
    /**
     * Stays 0 unless setBackCamera finds a back-facing camera, and it is read only when
     * startCamera opens the camera.
     */
    private int cameraId;
    private boolean decoding;
    private boolean surfaceReady;

    public interface OnQRCodeReadListener {
        /** 扫到二维码后结束扫码 */
        void onScanCancel();
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = this;
        getHolder().addCallback(this);
    }

    public void setAutofocusInterval(long autofocusInterval) {
        this.autofocusInterval = autofocusInterval;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean decoding) {
        this.decoding = decoding;
    }

    public void setBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first back-facing camera. If none exists, cameraId keeps its earlier value.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                return;
            }
        }
    }

    public void setTorchEnabled(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public static void startCamera() {
        // With no view there is nothing to attach to, and a second call while the camera is open
        // returns instead of opening it twice.
        if (current == null || camera != null) {
            return;
        }
        camera = Camera.open(current.cameraId);
        // The size is read once here, and onPreviewFrame assumes every frame has these dimensions.
        current.previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(current);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (current.surfaceReady) {
            current.startPreview();
        }
        // Starts the autofocus loop; removeCallbacks in stopCamera ends it.
        current.postDelayed(current, current.autofocusInterval);
    }

    public static void stopCamera() {
        if (camera == null) {
            return;
        }
        current.removeCallbacks(current);
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            // Rotates only the on-screen preview; the frame bytes given to onPreviewFrame keep the
            // sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // On failure the camera is released, so the view shows nothing until startCamera is
            // called again.
            stopCamera();
        }
    }

    /** 定时对焦 */
    @Override
    public void run() {
        if (camera != null) {
            try {
                // Cancelling first makes each tick begin a new focus cycle. A null callback means
                // the focus result is not observed.
                camera.cancelAutoFocus();
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // 预览未开始时不能对焦，下次再试
            }
            // Reposts only while a camera is open, so a tick that runs after stopCamera ends the
            // loop.
            postDelayed(this, autofocusInterval);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped after a hit, when decoding is turned off, or while no listener is
        // set.
        if (!decoding || listener == null) {
            return;
        }
        int w = previewSize.width;
        int h = previewSize.height;
        try {
            // Decodes the full frame (offset 0,0, full width and height, not mirrored). The
            // luminance source reads the first w*h bytes as the Y plane.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false))));
            // Cleared before reporting, so frames that arrive later return early and the result is
            // reported once.
            decoding = false;
            ScanManager.getInstance().onScanResult(result.getText());
            listener.onScanCancel();
        } catch (ReaderException e) {
            // 这一帧没有二维码
        } finally {
            // Runs after every frame, hit or miss, so no reader state carries over to the next
            // frame.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // The camera may already be open before the surface exists, in which case startCamera
        // skipped the preview.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera stays open until stopCamera is called.
        surfaceReady = false;
    }
}

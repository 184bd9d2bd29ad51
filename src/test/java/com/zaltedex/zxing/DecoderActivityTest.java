/*
 * Tests the QR scanner screen started through ScanManager: a plain caller activity starts the scan
 * with a callback that appends each decoded text to results, and the scanner is built from the
 * intent the caller started. The ScanManager config is a shared singleton, so open sets flash,
 * album and hint on every call. Codes come from QRCodeWriter, fed either as camera preview bytes
 * or as a PNG picked from the album; the camera and album tests check that input without a code
 * leaves the screen open while input with the code reaches the caller and finishes the scanner.
 * The camera lives in a static field of QRCodeReaderView and is stopped after each test.
 */
package com.zaltedex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltedex.pos.Host;
import com.zaltedex.zxing.activity.DecoderActivity;
import com.zaltedex.zxing.qrcodereaderview.QRCodeReaderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DecoderActivityTest {
    private static final String CODE = "https://pay.example/t/8801";
    private final List<String> results = new ArrayList<>();

    @After
    public void releaseCamera() {
        QRCodeReaderView.stopCamera();
    }

    private DecoderActivity open(boolean flash, boolean album) {
        ScanManager.getInstance().getConfig().setShowFlashLight(flash).setShowSystemPhoto(album).setHint("扫收款码");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanManager.getInstance().startScan(caller, results::add);
        // The scanner is built from the intent the caller started, so it gets whatever extras
        // ScanManager put there.
        return Robolectric.buildActivity(DecoderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static BitMatrix qr(int size) throws Exception {
        return new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void scanManagerOpensScannerByItsConfig() {
        DecoderActivity page = open(true, false);
        assertEquals("扫收款码", ((TextView) page.findViewById(R.id.library_tv_hint)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.library_iv_flash).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.library_iv_pick).getVisibility());
        page.findViewById(R.id.library_iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cameraFrameWithQrReachesCaller() throws Exception {
        // Camera 0 is front-facing and camera 1 keeps the default back-facing info; the scanner
        // must open camera 1.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        DecoderActivity page = open(true, false);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The scanner keeps its camera in a static field, read here by reflection to drive its
        // shadow.
        Camera camera = ReflectionHelpers.getStaticField(QRCodeReaderView.class, "camera");
        // After 800 ms of main-looper time the scanner must have asked for autofocus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // The flash icon toggles between torch and off, showing the off icon while the torch is
        // lit.
        ImageView flash = page.findViewById(R.id.library_iv_flash);
        flash.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.library_ic_flashlight_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.library_ic_flashlight_on, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // 640×480 in NV21 layout: 307200 luminance bytes followed by half as many chroma bytes,
        // 460800 in all. The all-zero frame holds no code, so nothing is reported.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(results.isEmpty());
        assertFalse(page.isFinishing());
        BitMatrix qr = qr(400);
        // Only the luminance plane is written: byte i is pixel x = i % 640, y = i / 640, with the
        // 400×400 code in the top-left, dark modules 0 and everything else 255; for example i =
        // 641 is pixel (1, 1).
        for (int i = 0; i < 640 * 480; i++) {
            frame[i] = (byte) (i % 640 < 400 && i / 640 < 400 && qr.get(i % 640, i / 640) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(List.of(CODE), results);
        assertTrue(page.isFinishing());
    }

    /**
     * Writes a 300×300 PNG to a temp file, all white or with the code's dark modules in black, and
     * returns its file URI.
     */
    private Uri image(boolean withQr) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        BitMatrix qr = qr(300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, withQr && qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsDecoded() throws Exception {
        DecoderActivity page = open(false, true);
        pick(page, false);
        // A picture without a code shows the no-code toast and keeps the scanner open; one with
        // the code reaches the caller and finishes the scanner.
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.library_zxing_no_code), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        pick(page, true);
        Host.await(() -> !results.isEmpty());
        assertEquals(List.of(CODE), results);
        assertTrue(page.isFinishing());
    }

    /**
     * The pick icon must start an ACTION_PICK for a result, which is answered with RESULT_OK and
     * the image URI as data.
     */
    private void pick(DecoderActivity page, boolean withQr) throws Exception {
        page.findViewById(R.id.library_iv_pick).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image(withQr)));
    }
}

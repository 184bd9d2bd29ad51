/*
 * Robolectric tests that ask TakePhotosManager for a photo as a caller would, for the album
 * (10001), the system camera (10002) and the in-app camera page (10003). Each one checks what
 * reaches the TakePhotosCallback. A test starts the photo page, answers the activity it launched,
 * waits until the page finishes, then reads the recorded path or message. Media plays the media
 * store and returns a chosen path. Images are tiny files written with ImageIO. JpegCamera hands
 * back prepared JPEG bytes when a picture is taken.
 */
package com.zaltedex.mobile.sdptakephotos;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.zaltedex.mobile.sdptakephotos.callback.TakePhotosCallback;
import com.zaltedex.pos.Host;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class TakePhotosTest {

    /**
     * Keeps only the latest path and message. start() makes a fresh one, so neither field carries
     * over between requests.
     */
    static class Result implements TakePhotosCallback {
        String path;
        String message;

        public void success(String photoPath) { path = photoPath; }
        public void failed(String text) { message = text; }
    }

    Result result;
    TakePhotoActivity page;

    /** Asks for a photo as a caller does; returns what the photo page started. */
    private IntentForResult start(int action) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        result = new Result();
        TakePhotosManager.takePhotos(caller, action, result);
        // Builds the photo page from the Intent the manager started, so the page runs with the
        // caller's request exactly.
        page = Robolectric.buildActivity(TakePhotoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        return shadowOf(page).getNextStartedActivityForResult();
    }

    private void answer(IntentForResult started, int code, Intent data) throws Exception {
        shadowOf(page).receiveResult(started.intent, code, data);
        // The page finishes once it has reported an outcome, so the callback fields can be read
        // after this wait.
        Host.await(page::isFinishing);
    }

    static File image(File file) throws Exception {
        // A 4x3 black image is enough to be a readable picture file.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The media store (another app): scans keep file Uris; a query gives the picked path. */
    public static class Media extends ContentProvider {
        /**
         * The path the next query returns; pick() sets it before each answer.
         */
        static String picked;

        /**
         * The method name is ignored, and any call returns the path argument as a file Uri under
         * EXTRA_STREAM.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Expects a single-column projection, since each row gets exactly one value: the
            // picked path.
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[]{picked});
            return row;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void mediaStore() {
        // Registered before every test so the page's media-store queries and calls reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static Intent pick(String path) {
        Media.picked = path;
        // The id in this Uri is never read; the authority alone routes the query to Media, which
        // answers with picked.
        return new Intent().setData(Uri.parse("content://media/external/images/media/7"));
    }

    @Test
    public void albumPhotoIsCopiedIntoTheAppPath() throws Exception {
        IntentForResult album = start(10001);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        answer(album, RESULT_OK, pick(picked.getPath()));
        // Compares bytes because the callback path is a copy in the app's own storage, not the
        // picked file itself.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(result.path).toPath()));

        // A path with no file behind it and a cancelled pick each end in their own failure
        // message.
        answer(start(10001), RESULT_OK, pick("/sdcard/DCIM/gone.jpg"));
        assertEquals("照片不存在！！", result.message);
        answer(start(10001), RESULT_CANCELED, null);
        assertEquals("拍照失败！", result.message);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void systemCameraPhotoIsReportedWhenReadable() throws Exception {
        // Nothing was written to the output Uri, so the result counts as unreadable even though
        // the camera answered OK.
        answer(start(10002), RESULT_OK, null);
        assertEquals("照片无法读取！", result.message);

        IntentForResult camera = start(10002);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes the image where EXTRA_OUTPUT points before answering OK, as a camera app does.
        File photo = image(new File(camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()));
        answer(camera, RESULT_OK, null);
        assertEquals(photo.getPath(), result.path);
    }

    private static ViewGroup openCamera(IntentForResult started) {
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, started.intent).setup().get();
        // Child 1 of the camera view is taken as the button bar; the tests use its children by
        // index.
        return (ViewGroup) ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(1);
    }

    private void left(IntentForResult started, ViewGroup bar) throws Exception {
        Activity camera = (Activity) bar.getContext();
        assertTrue(camera.isFinishing());
        // Forwards the camera page's own result code and Intent to the photo page, as the system
        // would on finish.
        answer(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The camera: a picture taken is a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Delivers the prepared bytes synchronously; the shutter and raw callbacks are never
            // called.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = JpegCamera.class)
    public void customCameraReturnsConfirmedPhoto() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();
        // Registers camera 0 so the page has a camera to open; the next test first leaves the page
        // without one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        IntentForResult started = start(10003);
        ViewGroup bar = openCamera(started);
        bar.getChildAt(0).performClick();
        // Child 1 becomes clickable only after the picture arrives, so the test waits instead of
        // clicking at once.
        Host.await(() -> bar.getChildAt(1).isClickable());
        bar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
        bar.getChildAt(0).performClick();
        bar.getChildAt(2).performClick();
        left(started, bar);
        // The photo lands at the action_photo_path extra the camera page was started with, holding
        // exactly the camera's bytes.
        assertEquals(started.intent.getStringExtra("action_photo_path"), result.path);
        assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(new File(result.path).toPath()));
    }

    @Test
    public void customCameraLeftWithoutPhotoFails() throws Exception {
        IntentForResult started = start(10003);
        // Leaving at once, with no camera registered and no shot, reports failure.
        left(started, openCamera(started));
        assertEquals("拍照失败！", result.message);

        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        started = start(10003);
        ViewGroup bar = openCamera(started);
        // With a camera available, pressing child 3 leaves without a shot and reports the same
        // failure.
        bar.getChildAt(3).performClick();
        left(started, bar);
        assertEquals("拍照失败！", result.message);
    }
}

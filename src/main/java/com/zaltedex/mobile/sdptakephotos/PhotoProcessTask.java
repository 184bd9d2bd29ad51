/*
 * Runs on a worker thread, reads the file's image header and posts the outcome to the activity's
 * handler, which reports it on the main thread.
 */
package com.zaltedex.mobile.sdptakephotos;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks off the main thread that the photo file holds a readable image, then reports through the
 * activity's handler.
 */
class PhotoProcessTask implements Runnable {

    private final TakePhotoActivity activity;
    private final File file;

    PhotoProcessTask(TakePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; width and height stay
        // non-positive when the file is not a decodable image.
        options.inJustDecodeBounds = true;
        boolean ok;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
            ok = options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException e) {
            ok = false;
        }
        // what 1 carries the path and what 0 the error text; PhotoResultHandler tells the two
        // apart.
        activity.handler.obtainMessage(ok ? 1 : 0, ok ? file.getPath() : "照片无法读取！").sendToTarget();
    }
}

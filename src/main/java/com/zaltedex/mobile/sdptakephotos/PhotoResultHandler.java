package com.zaltedex.mobile.sdptakephotos;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports PhotoProcessTask's outcome on the main thread: what 1 carries the path, else the message.
 */
class PhotoResultHandler extends Handler {

    private final TakePhotoActivity activity;

    PhotoResultHandler(TakePhotoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.callback.success((String) msg.obj);
        } else {
            activity.callback.failed((String) msg.obj);
        }
        activity.finish();
    }
}

package com.zaltedex.mobile.sdptakephotos;

import android.app.Activity;
import android.content.Intent;

import com.zaltedex.mobile.sdptakephotos.callback.TakePhotosCallback;

/**
 * Entry point: hands the callback over and starts TakePhotoActivity with the chosen source
 * (10001 album, 10002 system camera, 10003 custom camera).
 */
public final class TakePhotosManager {

    private static TakePhotosManager instance;

    private TakePhotosCallback callback;

    public static synchronized void init() {
        if (instance == null) {
            instance = new TakePhotosManager();
        }
    }

    public static TakePhotosCallback getCallback() {
        return instance.callback;
    }

    public static void takePhotos(Activity activity, int action, TakePhotosCallback callback) {
        init();
        instance.callback = callback;
        activity.startActivity(new Intent(activity, TakePhotoActivity.class).putExtra("action_take_photos", action));
    }
}

/*
 * Runs a photo request behind a small transparent screen showing a loading animation. onCreate
 * picks a timestamped JPEG path, gets the callback from TakePhotosManager and starts one of three
 * sources chosen by the "action_take_photos" extra: the gallery picker (10001), the system camera
 * (10002, the default) or CustomCameraActivity (10003). onActivityResult turns the result into a
 * file. It copies a picked gallery image onto photoPath, checks the camera's output at photoPath,
 * or reads the path the custom camera returns. An existing file goes to processPhoto, which runs
 * PhotoProcessTask on a new thread; each failure is reported through callback.failed and finishes
 * the activity.
 */
package com.zaltedex.mobile.sdptakephotos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.zaltedex.mobile.sdptakephotos.callback.TakePhotosCallback;
import com.zaltedex.mobile.sdptakephotos.utils.LogUtils;
import com.zaltedex.mobile.sdptakephotos.utils.PathUtils;
import com.zaltedex.mobile.sdptakephotos.view.LVCircularSmile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoActivity extends Activity {

    /**
     * Runtime simple class name, used as the log tag.
     */
    final String tag = getClass().getSimpleName();
    /**
     * Taken from TakePhotosManager in onCreate; every failure branch in onActivityResult reports
     * through it.
     */
    TakePhotosCallback callback;
    /**
     * Target JPEG in saveDir; the system camera writes here and gallery images are copied here.
     */
    String photoPath;

    /**
     * Directory for new photos, always ending in "/finger/".
     */
    private String saveDir;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent root, centred, so only the loading animation is visible while another
        // activity is being started.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(layoutParam);
        LVCircularSmile lvCircularSmile = new LVCircularSmile(this);
        // getSmileSize converts 60 dp to pixels for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getSmileSize(), getSmileSize());
        lvCircularSmile.setLayoutParams(layoutParams);
        lvCircularSmile.setViewColor(Color.parseColor("#00a6eb"));
        // Animation keeps running while the chosen source is open on top of this activity.
        lvCircularSmile.runLoading();
        relativeLayout.addView(lvCircularSmile);
        setContentView(relativeLayout);

        // 依次尝试外部文件目录、外部缓存目录、外部存储根目录、数据目录
        saveDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null ?
                getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/finger/" :
                (getExternalCacheDir() != null ? getExternalCacheDir() + "/finger/" :
                        (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getPath() + "/finger/" :
                                Environment.getDataDirectory() + "/finger/"));

        // Creates saveDir and any missing parents; an existing directory is left as it is.
        new File(saveDir).mkdirs();
        // Name is 14 digits of local time down to the second, so two requests in the same second
        // get the same file name.
        photoPath = saveDir + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        LogUtils.debug(tag, "图片全路径：" + photoPath);

        // init must run before getCallback.
        TakePhotosManager.init();
        callback = TakePhotosManager.getCallback();
        // Only logs the callback; nothing else depends on this check.
        if(null != callback) {
            LogUtils.debug(tag, "callback：" + callback);
        }
        // A missing extra defaults to 10002; any value other than the three cases starts nothing.
        switch (getIntent().getIntExtra("action_take_photos", 10002)) {
            case 10001:
                // Picker result arrives as a content Uri in data.getData().
                Intent takeFromAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(takeFromAlbumIntent, 10001);
                break;
            case 10002:
                Intent takeFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to photoPath, so case 10002
                // below checks that file instead of reading the result intent.
                takeFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                startActivityForResult(takeFromCameraIntent, 10002);
                break;
            case 10003:
                Intent takePhotosIntent = new Intent(this, CustomCameraActivity.class);
                // Same key that CustomCameraActivity reads in onCreate.
                takePhotosIntent.putExtra("action_photo_path", photoPath);
                startActivityForResult(takePhotosIntent, 10003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(tag, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Any result other than RESULT_OK, including a user cancel, ends here before the request
        // code is examined.
        if (resultCode != RESULT_OK) {
            callback.failed("拍照失败！");
            finish();
            return;
        }
        switch (requestCode) {
            case 10001: {
                // DATA column holds the file-system path of the picked image.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                // No cursor or no row leaves path null, which copyFile reports as a failure.
                String path = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // 将相册中的图片复制到应用的照片路径
                boolean isInAppPath = PathUtils.copyFile(path, photoPath);
                if (isInAppPath) {
                    File file = new File(photoPath);
                    if (file.exists()) {
                        processPhoto(file);
                    } else {
                        callback.failed("照片不存在！");
                        finish();
                    }
                } else {
                    callback.failed("照片不存在！！");
                    finish();
                }
                break;
            }
            case 10002: {
                // Existence check covers a camera that returned OK without writing the file.
                File file = new File(photoPath);
                if (file.exists()) {
                    processPhoto(file);
                } else {
                    callback.failed("照片不存在！");
                    finish();
                }
                break;
            }
            case 10003: {
                // Local variable shadows the field; the custom camera's returned path is used and
                // may differ from the one sent.
                String photoPath = data.getStringExtra("photoPath");
                File file = new File(photoPath);
                if (file.exists()) {
                    processPhoto(file);
                } else {
                    callback.failed("照片不存在！");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Processing runs off the main thread; the task gets this activity and the file.
     */
    private void processPhoto(final File file) {
        new Thread(new PhotoProcessTask(this, file)).start();
    }

    /**
     * Field initializer, so the handler exists before onCreate runs.
     */
    Handler handler = new PhotoResultHandler(this);

    /**
     * Rounds to the nearest pixel: density 1.33 gives 79.8 + 0.5 = 80.3, cast to 80.
     */
    private int getSmileSize() {
        float density = getResources().getDisplayMetrics().density;
        return (int) (60 * density + 0.5f);
    }
}

/*
 * Shows a full-screen, portrait-locked camera screen built on JCameraView, taking the target photo
 * path from the launching intent. onCreate configures the view and gives it an error listener and
 * a result listener, each constructed with this activity. The camera is resumed in onResume and
 * paused in onPause, so it is held only while the activity is in the foreground. Immersive system
 * UI flags are applied in onStart.
 */
package com.zaltedex.mobile.sdptakephotos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.zaltedex.mobile.sdptakephotos.cjt2325.JCameraView;
import com.zaltedex.mobile.sdptakephotos.cjt2325.util.CameraInfo;
import com.zaltedex.mobile.sdptakephotos.utils.LogUtils;

public class CustomCameraActivity extends Activity {

    /**
     * Runtime simple class name, used as the log tag.
     */
    private final String tag = getClass().getSimpleName();

    private JCameraView cameraView;

    /**
     * Path supplied by the launcher under "action_photo_path"; null when that extra is absent.
     */
    String photoPath;
    /**
     * 获取一些初始化参数
     *
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        photoPath= intent.getStringExtra("action_photo_path");
        // Window-level fullscreen flag, set before the content view is attached; onStart adds the
        // decor-view flags on top of it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.library_takephoto_activity_camera);
        cameraView = findViewById(R.id.jcameraview);
        cameraView.setFeatures(257);
        cameraView.setTip("");
        // Both listeners receive this activity as their context.
        cameraView.setErrorLisenter(new CameraErrorListener(this));
        //JCameraView监听
        cameraView.setJCameraLisenter(new CameraResultListener(this));
        // Logs a description of the device cameras once per creation.
        LogUtils.info(tag, CameraInfo.describe());
    }

    @Override
    protected void onStart() {
        // Applied on every start rather than once in onCreate, so the immersive state is set again
        // whenever the activity becomes visible.
        LogUtils.info(tag, "onStart");
        super.onStart();
        //设置全屏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Before API 19 only the status bar is hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * 初始化相机引擎（包括前后台切换）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pauseCamera in onPause, so every return to the foreground reopens the
        // camera.
        cameraView.resumeCamera();
    }

    /**
     * 释放相机（包括前后台切换）
     */
    @Override
    protected void onPause() {
        super.onPause();
        cameraView.pauseCamera();
    }

    /**
     * The camera is released in onPause, so onStop and onDestroy only delegate to the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

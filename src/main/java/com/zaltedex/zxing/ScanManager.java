/*
 * Opens the scanner page with the shared ScannerConfig and later hands the decoded text to the
 * listener set by the last startScan call.
 */
package com.zaltedex.zxing;

import android.app.Activity;
import android.content.Intent;

import com.zaltedex.zxing.activity.DecoderActivity;
import com.zaltedex.zxing.config.ScannerConfig;

/**
 * 扫码入口：按配置打开扫码页，扫到的内容交给调用方
 */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();
    /**
     * One config belongs to the shared instance, so changes made through getConfig apply to every
     * later scan.
     */
    private final ScannerConfig config = new ScannerConfig();
    private OnScanResultListener listener;

    public interface OnScanResultListener {
        void onScanResult(String result);
    }

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public ScannerConfig getConfig() {
        return config;
    }

    /**
     * The listener is stored before the activity starts, replacing any earlier one, so only the
     * latest caller gets results.
     */
    public void startScan(Activity activity, OnScanResultListener listener) {
        this.listener = listener;
        activity.startActivity(new Intent(activity, DecoderActivity.class)
                .putExtra("isShowFlashLight", config.isShowFlashLight())
                .putExtra("isShowSystemPhoto", config.isShowSystemPhoto())
                .putExtra("scan_hint", config.getHint()));
    }

    public void onScanResult(String result) {
        // If no listener is set, the result is dropped.
        if (listener != null) {
            listener.onScanResult(result);
        }
    }
}

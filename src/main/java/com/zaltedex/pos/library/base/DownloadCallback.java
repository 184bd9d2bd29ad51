/*
 * Reports new-version download events. Every event is logged under the update tag, and the start
 * and failure events also show a short toast with the application as context.
 */
package com.zaltedex.pos.library.base;

import android.widget.Toast;

import com.zaltedex.NASAupdate.updatepluginlib.callback.DownloadCB;
import com.zaltedex.logger.sdplog.SDPLog;

import java.io.File;

/**
 * 新版本下载回调
 */
class DownloadCallback implements DownloadCB {
    private final BaseApplication application;

    DownloadCallback(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onDownloadStart() {
        SDPLog.d("update", "download started");
        Toast.makeText(application, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        // This can be called many times, so it only logs the current and total values and shows no
        // toast.
        SDPLog.d("update", "downloaded " + current + "/" + total);
    }

    @Override
    public void onDownloadComplete(File file) {
        // Completion is only logged.
        SDPLog.d("update", "downloaded to " + file);
    }

    @Override
    public void onDownloadError(Throwable t) {
        SDPLog.e("update", "download failed: " + t);
        Toast.makeText(application, "新版本下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}

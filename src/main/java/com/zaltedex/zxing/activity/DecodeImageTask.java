/*
 * Decodes the image Uri from a picker result Intent on a worker thread and reports back on the UI
 * thread. The UI step dismisses the progress dialog, then either toasts that no code was found or
 * passes the text to ScanManager and ends the scan.
 */
package com.zaltedex.zxing.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.zaltedex.zxing.R;
import com.zaltedex.zxing.ScanManager;

/**
 * 在子线程解析所选图片，结果回到主线程
 */
class DecodeImageTask implements Runnable {
    private final DecoderActivity activity;
    private final Intent data;

    DecodeImageTask(DecoderActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
        // The dialog is shown while the task is built, so construction must happen on the main
        // thread. It is stored on the activity, and run() dismisses it in both outcomes.
        activity.progressDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.library_zxing_decoding));
    }

    @Override
    public void run() {
        String text = DecoderActivity.decodeImageUri(activity, data.getData());
        activity.runOnUiThread(() -> {
            activity.progressDialog.dismiss();
            if (text == null) {
                Toast.makeText(activity, R.string.library_zxing_no_code, Toast.LENGTH_SHORT).show();
                return;
            }
            ScanManager.getInstance().onScanResult(text);
            activity.onScanCancel();
        });
    }
}

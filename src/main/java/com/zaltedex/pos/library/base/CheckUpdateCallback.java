/*
 * Reports update-check results. Every outcome is logged under the update tag. The no-update and
 * error cases also show a short toast, with the application as context, while a found update is
 * only logged.
 */
package com.zaltedex.pos.library.base;

import android.widget.Toast;

import com.zaltedex.NASAupdate.updatepluginlib.callback.CheckCB;
import com.zaltedex.NASAupdate.updatepluginlib.model.Update;
import com.zaltedex.logger.sdplog.SDPLog;

/**
 * 版本检测回调
 */
class CheckUpdateCallback implements CheckCB {
    private final BaseApplication application;

    CheckUpdateCallback(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void hasUpdate(Update update) {
        SDPLog.d("update", "new version " + update.getVersionName());
    }

    @Override
    public void noUpdate() {
        SDPLog.d("update", "no new version");
        Toast.makeText(application, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckError(Throwable t) {
        SDPLog.e("update", "check failed: " + t);
        Toast.makeText(application, "版本检测失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}

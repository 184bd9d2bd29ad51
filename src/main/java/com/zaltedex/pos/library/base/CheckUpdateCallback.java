package com.zaltedex.pos.library.base;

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
    }

    @Override
    public void onCheckError(Throwable t) {
        SDPLog.e("update", "check failed: " + t);
    }
}

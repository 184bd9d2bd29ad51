/*
 * Receives the push registration result: success stores the response as deviceId and logs it, and
 * failure logs the error code and message.
 */
package com.zaltedex.pos.library.base;

import com.alibaba.sdk.android.push.CommonCallback;
import com.zaltedex.logger.sdplog.SDPLog;

/**
 * 推送注册结果
 */
class PushRegisterCallback implements CommonCallback {
    private final BaseApplication application;
    /**
     * Package-visible; it is null until a registration succeeds and stays null after a failure.
     */
    String deviceId;

    PushRegisterCallback(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String response) {
        deviceId = response;
        SDPLog.d("push", "registered, device " + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        SDPLog.e("push", "register failed: " + errorCode + " " + errorMessage);
    }
}

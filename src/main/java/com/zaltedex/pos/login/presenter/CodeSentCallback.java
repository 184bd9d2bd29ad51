package com.zaltedex.pos.login.presenter;

import android.app.Activity;

import com.zaltedex.pos.login.contract.CodeView;

/**
 * An SMS code went out: the page says so and starts its countdown.
 */
class CodeSentCallback extends ViewCallback<Object> {
    private final CodeView view;

    CodeSentCallback(Activity activity, CodeView view) {
        super(activity, view);
        this.view = view;
    }

    CodeSentCallback(CodeView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected void onSuccess(Object result) {
        view.showMessage("验证码已发送");
        view.startCountdown();
    }
}

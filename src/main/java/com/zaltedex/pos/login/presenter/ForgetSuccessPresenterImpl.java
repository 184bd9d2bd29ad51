/*
 * Drives the page shown after a password reset, with one flag, setPhone, read once from the
 * launching Intent, choosing the path. Without the flag, start shows the verify step and submit
 * goes straight to the main page. With it, the user must request a code for a phone number and
 * bind that number before submit reaches the main page. Both requests answer through ViewCallback,
 * whose failure shows the page's error.
 */
package com.zaltedex.pos.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.forgetsuccess.ForgetSuccessPresenter;
import com.zaltedex.pos.login.contract.forgetsuccess.ForgetSuccessView;

/**
 * 重置成功：身份验证找回的（setPhone）须先绑定新手机号，再进主页
 */
public class ForgetSuccessPresenterImpl implements ForgetSuccessPresenter {
    private final ForgetSuccessView view;
    private final boolean setPhone;

    public ForgetSuccessPresenterImpl(Intent intent, ForgetSuccessView view) {
        this.view = view;
        // A missing extra reads as false, which takes the plain path in both start and submit.
        setPhone = intent.getBooleanExtra("setPhone", false);
    }

    @Override
    public void start() {
        if (!setPhone) {
            view.showVerifyStep();
        }
    }

    @Override
    public void sendVerifyCode(String phone) {
        // An empty or null number is refused here and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            view.showWarning("请输入手机号");
            return;
        }
        view.showLoading();
        // CodeSentCallback shows a sent notice and starts the page's countdown on success.
        LoginApi.sendCode(phone, new CodeSentCallback(view));
    }

    @Override
    public void submit(String phone, String code) {
        if (!setPhone) {
            view.navigateToMain();
            return;
        }
        view.showLoading();
        // This ViewCallback constructor casts the view to a Fragment to reach its activity, so the
        // view must be a fragment.
        LoginApi.bindPhone(phone, code, new ViewCallback<Object>(view) {
            @Override
            protected void onSuccess(Object result) {
                view.navigateToMain();
            }
        });
    }
}

package com.zaltedex.pos.personal.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalPhoneVerifyContract;

/**
 * 短信验证：isRestPassword 为真时验证后设置新密码，否则修改手机号
 */
public class PersonalPhoneVerifyPresenter implements PersonalPhoneVerifyContract.Presenter {
    private final Intent intent;
    private final PersonalPhoneVerifyContract.View view;

    public PersonalPhoneVerifyPresenter(Intent intent, PersonalPhoneVerifyContract.View view) {
        this.intent = intent;
        this.view = view;
    }

    @Override
    public void start() {
        view.showPhone(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        if (intent.getBooleanExtra("isRestPassword", false)) {
            view.showResetPasswordTitle();
        }
    }

    @Override
    public void sendVerifyCode() {
        view.showLoading();
        PersonalApi.sendVerifyCode(new NormalNetCallback<Object>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.startCountdown();
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showSendCodeError(message);
            }
        });
    }

    @Override
    public void verifyCode(String code) {
        view.showLoading();
        PersonalApi.checkVerifyCode(code, new NormalNetCallback<Object>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                if (intent.getBooleanExtra("isRestPassword", false)) {
                    view.openSetNewPassword();
                } else {
                    view.openPhoneChange();
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showVerifyError(message);
            }
        });
    }
}

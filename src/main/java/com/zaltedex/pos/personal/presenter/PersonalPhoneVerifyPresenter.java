/*
 * Shows the phone to verify, sends the SMS code and checks it. After a passed check it opens the
 * next step, chosen by the "isRestPassword" extra.
 */
package com.zaltedex.pos.personal.presenter;

import android.content.Intent;

import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalPhoneVerifyContract;

/**
 * 短信验证：isRestPassword 为真时验证后设置新密码，否则修改手机号
 */
public class PersonalPhoneVerifyPresenter implements PersonalPhoneVerifyContract.Presenter {
    /**
     * The Intent itself is kept, so its extras are read each time they are needed rather than
     * once.
     */
    private final Intent intent;
    private final PersonalPhoneVerifyContract.View view;

    public PersonalPhoneVerifyPresenter(Intent intent, PersonalPhoneVerifyContract.View view) {
        this.intent = intent;
        this.view = view;
    }

    @Override
    public void start() {
        // The value is null when the extra is missing, and it is passed to showPhone as is.
        view.showPhone(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        if (intent.getBooleanExtra("isRestPassword", false)) {
            view.showResetPasswordTitle();
        }
    }

    @Override
    public void sendVerifyCode() {
        view.showLoading();
        PersonalApi.sendVerifyCode(new ViewCallback<>(view, r -> view.startCountdown(),
                (code, message) -> view.showSendCodeError(message)));
    }

    @Override
    public void verifyCode(String code) {
        view.showLoading();
        // Every failure, reached or not, goes to showVerifyError. The identity and reset
        // presenters instead treat a null code separately.
        PersonalApi.checkVerifyCode(code, new ViewCallback<>(view, r -> {
            if (intent.getBooleanExtra("isRestPassword", false)) {
                view.openSetNewPassword();
            } else {
                view.openPhoneChange();
            }
        }, (refused, message) -> view.showVerifyError(message)));
    }
}

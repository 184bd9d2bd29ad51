/*
 * Pairs the bound-phone verify page with its presenter: sendVerifyCode and verifyCode drive the
 * countdown and the errors, and the page can go on to the new-password or the phone-change step.
 */
package com.zaltedex.pos.personal.contract;

public interface PersonalPhoneVerifyContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showPhone(String phone);
        void showResetPasswordTitle();
        void startCountdown();
        void showSendCodeError(String msg);
        void openSetNewPassword();
        void openPhoneChange();
        void showVerifyError(String msg);
    }

    interface Presenter {
        void start();
        void sendVerifyCode();
        void verifyCode(String code);
    }
}

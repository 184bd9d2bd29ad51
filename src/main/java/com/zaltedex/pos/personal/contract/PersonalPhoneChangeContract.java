/*
 * Pairs the phone-change page with its presenter: the presenter sends a code to a new phone and
 * binds it, and the page reports each outcome through the View methods.
 */
package com.zaltedex.pos.personal.contract;

public interface PersonalPhoneChangeContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void startCountdown();
        void showSendCodeError(String msg);
        void onBindSuccess(String phone);
        void showBindError(String msg);
    }

    interface Presenter {
        void sendVerifyCode(String phone);
        void bindPhone(String phone, String code);
    }
}

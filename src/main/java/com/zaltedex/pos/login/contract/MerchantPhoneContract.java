/*
 * Pairs an SMS phone check page with a presenter that sends a code, verifies it against the phone
 * and completes the flow into the main page.
 */
package com.zaltedex.pos.login.contract;

public interface MerchantPhoneContract {
    interface View extends CodeView {
        void showVerifySuccess(String phoneNo);

        void showWarning(String warn);

        void navigateToMain();
    }

    interface Presenter extends BasePresenter {
        void sendCode(String phone);

        void verify(String phone, String code);

        void complete();
    }
}

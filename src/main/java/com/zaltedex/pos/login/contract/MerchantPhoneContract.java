package com.zaltedex.pos.login.contract;

public interface MerchantPhoneContract {
    interface View extends BaseView {
        void showMessage(String msg);

        void showVerifySuccess(String phoneNo);

        void startCountdown();

        void showWarning(String warn);

        void navigateToMain();
    }

    interface Presenter extends BasePresenter {
        void sendCode(String phone);

        void verify(String phone, String code);

        void complete();
    }
}

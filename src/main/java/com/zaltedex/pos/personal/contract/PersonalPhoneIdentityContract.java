/*
 * Pairs the identity-check page with its presenter: start and loadIdentityInfo bring the
 * merchant's details to showIdentityInfo, verifyIdentity checks the certificate and card numbers,
 * and the page can then open the phone change or the new-password step.
 */
package com.zaltedex.pos.personal.contract;

public interface PersonalPhoneIdentityContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void showResetPasswordTitle();
        void showIdentityInfo(String merchantName, String merchantBankName, int merchantType);
        void showInfoError(String msg);
        void openPhoneChange();
        void openSetNewPassword();
        void showVerifyError(String msg);
    }

    interface Presenter {
        void start();
        void loadIdentityInfo();
        void verifyIdentity(String certNo, String cardNo);
    }
}

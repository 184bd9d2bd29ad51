/*
 * Pairs the change-password page with its presenter, which takes the old and new passwords and
 * reports success or failure.
 */
package com.zaltedex.pos.personal.contract;

public interface PersonalResetContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void showResetError(String msg);
        void onResetSuccess();
    }

    interface Presenter {
        void resetPassword(String oldPassword, String newPassword);
    }
}

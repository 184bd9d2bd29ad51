/*
 * Pairs the password login page with a presenter that takes the username and password and drives
 * the page's display and navigation.
 */
package com.zaltedex.pos.login.contract;

public interface LoginContract {
    interface View extends BaseView {
        void setUsername(String username);

        void showTimeoutWarning();

        void navigateToCashierLogin();

        void navigateToMain();
    }

    interface Presenter extends BasePresenter {
        void login(String username, String password);
    }
}

package com.zaltedex.pos.login.contract;

/**
 * What every login page shows while and after it calls the gateway.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String error);
}

package com.zaltedex.pos.login.contract;

/**
 * A login page that sends an SMS code: it says the code went out and counts down.
 */
public interface CodeView extends BaseView {
    void showMessage(String message);

    void startCountdown();
}

package com.zaltedex.pos.login.contract.forgetsuccess;

import com.zaltedex.pos.login.contract.BaseView;

public interface ForgetSuccessView extends BaseView {
    void showMessage(String message);

    void showVerifyStep();

    void startCountdown();

    void showWarning(String warn);

    void navigateToMain();
}

package com.zaltedex.pos.login.contract.cashierlogin;

import com.zaltedex.pos.login.contract.BaseView;

public interface CashierLoginView extends BaseView {
    void showMessage(String text);

    void setPhone(String phone);

    void startCountdown();

    void showWarning(String warn);

    void navigateToMain();
}

/*
 * Cashier login by phone: request an SMS code, then log in with it.
 */
package com.zaltedex.pos.login.contract.cashierlogin;

import com.zaltedex.pos.login.contract.BasePresenter;

public interface CashierLoginPresenter extends BasePresenter {
    void sendVerifyCode(String phone);

    void login(String phone, String code);
}

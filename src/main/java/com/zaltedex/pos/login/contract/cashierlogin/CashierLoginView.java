/*
 * The cashier login page: prefilled phone, warnings, a code countdown and the move to main.
 */
package com.zaltedex.pos.login.contract.cashierlogin;

import com.zaltedex.pos.login.contract.CodeView;

public interface CashierLoginView extends CodeView {
    void setPhone(String phone);

    void showWarning(String warn);

    void navigateToMain();
}

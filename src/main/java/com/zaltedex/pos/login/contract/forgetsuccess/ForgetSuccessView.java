/*
 * A code page that can show its verify step and then open main.
 */
package com.zaltedex.pos.login.contract.forgetsuccess;

import com.zaltedex.pos.login.contract.CodeView;

public interface ForgetSuccessView extends CodeView {
    void showVerifyStep();

    void showWarning(String warn);

    void navigateToMain();
}

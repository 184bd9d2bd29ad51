/*
 * Phone check steps: request a code, submit it, or report that it never arrived.
 */
package com.zaltedex.pos.login.contract.verifyphone;

import com.zaltedex.pos.login.contract.BasePresenter;

public interface ForgetVerifyPhonePresenter extends BasePresenter {
    void requestCode();

    void submitCode(String code);

    void reportUnreceived();
}

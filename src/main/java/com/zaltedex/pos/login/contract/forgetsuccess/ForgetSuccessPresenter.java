/*
 * Sends an SMS code to a phone, then submits the phone and the code.
 */
package com.zaltedex.pos.login.contract.forgetsuccess;

import com.zaltedex.pos.login.contract.BasePresenter;

public interface ForgetSuccessPresenter extends BasePresenter {
    void sendVerifyCode(String phone);

    void submit(String phone, String code);
}

/*
 * Checks an ID number together with a card number.
 */
package com.zaltedex.pos.login.contract.verifyidentity;

import com.zaltedex.pos.login.contract.BasePresenter;

public interface ForgetVerifyIdentityPresenter extends BasePresenter {
    void verifyIdentity(String idNo, String cardNo);
}

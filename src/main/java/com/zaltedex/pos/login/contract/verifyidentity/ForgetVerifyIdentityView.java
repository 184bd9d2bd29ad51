/*
 * The identity check page: messages, card details by name and type, and the move to reset.
 */
package com.zaltedex.pos.login.contract.verifyidentity;

import com.zaltedex.pos.login.contract.BaseView;

public interface ForgetVerifyIdentityView extends BaseView {
    void showMessage(String message);

    void showCardInfo(String name, String card, int type);

    void navigateToReset();
}

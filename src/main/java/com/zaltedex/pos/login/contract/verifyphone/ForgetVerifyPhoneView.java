/*
 * The phone check page: it shows where the code went, counts down, and opens either the reset page
 * or the identity check, passing the check result model to the identity check.
 */
package com.zaltedex.pos.login.contract.verifyphone;

import com.zaltedex.pos.login.contract.BaseView;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;

public interface ForgetVerifyPhoneView extends BaseView {
    void showMessage(String message);

    void showSentTo(String phone);

    void startCountdown();

    void showWarning(String warn);

    void navigateToReset();

    void navigateToIdentity(CheckTerminalResultModel resultModel);

    void showNoValidateInfo();
}

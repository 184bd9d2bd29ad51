/*
 * Checks the user's identity by certificate and card number, then sends the user on to setting a
 * new password or changing the phone. The extra read in the constructor decides the title and the
 * next page.
 */
package com.zaltedex.pos.personal.presenter;

import android.content.Intent;

import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalPhoneIdentityContract;

/**
 * 身份验证：isRestPassword 为真时验证后设置新密码，否则修改手机号
 */
public class PersonalPhoneIdentityPresenter implements PersonalPhoneIdentityContract.Presenter {
    /**
     * Read once from the "isRestPassword" extra with false as default; it decides both the title
     * in start and the page opened after a passed check.
     */
    private final boolean resetPassword;
    private final PersonalPhoneIdentityContract.View view;

    public PersonalPhoneIdentityPresenter(Intent intent, PersonalPhoneIdentityContract.View view) {
        resetPassword = intent.getBooleanExtra("isRestPassword", false);
        this.view = view;
    }

    @Override
    public void start() {
        if (resetPassword) {
            view.showResetPasswordTitle();
        }
    }

    @Override
    public void loadIdentityInfo() {
        view.showLoading();
        // The three values from the result are handed to the view unchanged, and a failure goes to
        // showInfoError.
        PersonalApi.queryIdentityInfo(new ViewCallback<>(view,
                r -> view.showIdentityInfo(r.getNameMark(), r.getBankInfoMark(), r.getCertiType()),
                (code, message) -> view.showInfoError(message)));
    }

    @Override
    public void verifyIdentity(String certNo, String cardNo) {
        view.showLoading();
        PersonalApi.checkIdentity(certNo, cardNo, new ViewCallback<>(view, r -> {
            if (resetPassword) {
                view.openSetNewPassword();
            } else {
                view.openPhoneChange();
            }
        }, (code, message) -> {
            // A null code means the gateway was not reached, so a plain message is shown. Any code
            // is a failed check, shown through showVerifyError.
            if (code == null) {
                view.showMessage(message);
            } else {
                view.showVerifyError(message);
            }
        }));
    }
}

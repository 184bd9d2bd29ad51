/*
 * Sends the SMS code for a new phone and binds that phone with the code, routing each answer to
 * the view through ViewCallback.
 */
package com.zaltedex.pos.personal.presenter;

import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalPhoneChangeContract;

public class PersonalPhoneChangePresenter implements PersonalPhoneChangeContract.Presenter {
    private final PersonalPhoneChangeContract.View view;

    public PersonalPhoneChangePresenter(PersonalPhoneChangeContract.View view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        view.showLoading();
        // Success starts the view's countdown, and failure shows the message through
        // showSendCodeError.
        PersonalApi.sendChangePhoneCode(phone, new ViewCallback<>(view, r -> view.startCountdown(),
                (code, message) -> view.showSendCodeError(message)));
    }

    @Override
    public void bindPhone(String phone, String code) {
        view.showLoading();
        PersonalApi.changePhone(phone, code, new ViewCallback<>(view, r -> view.onBindSuccess(phone), (refused, message) -> {
            // A null first argument means the gateway was not reached, so a plain message is
            // shown; any code means the bind failed and goes to showBindError.
            if (refused == null) {
                view.showMessage(message);
            } else {
                view.showBindError(message);
            }
        }));
    }
}

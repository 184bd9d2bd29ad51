/*
 * Sends the old and new passwords to be changed and reports success or failure to the reset view.
 */
package com.zaltedex.pos.personal.presenter;

import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalResetContract;

public class PersonalResetPresenter implements PersonalResetContract.Presenter {
    private final PersonalResetContract.View view;

    public PersonalResetPresenter(PersonalResetContract.View view) {
        this.view = view;
    }

    @Override
    public void resetPassword(String oldPassword, String newPassword) {
        view.showLoading();
        PersonalApi.modifyPassword(oldPassword, newPassword, new ViewCallback<>(view, r -> view.onResetSuccess(),
                (code, message) -> {
                    // A null code means the gateway was not reached, so a plain message is shown;
                    // any code means the change was refused and goes to showResetError.
                    if (code == null) {
                        view.showMessage(message);
                    } else {
                        view.showResetError(message);
                    }
                }));
    }
}

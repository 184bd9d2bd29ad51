/*
 * Loads merchant information for the user page, passing the result straight to showUserInfo and
 * any failure message to showLoadError.
 */
package com.zaltedex.pos.personal.presenter;

import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalUserContract;

public class PersonalUserPresenter implements PersonalUserContract.Presenter {
    private final PersonalUserContract.View view;

    public PersonalUserPresenter(PersonalUserContract.View view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        view.showLoading();
        PersonalApi.queryMerchantInfo(new ViewCallback<>(view, view::showUserInfo, (code, message) -> view.showLoadError(message)));
    }
}

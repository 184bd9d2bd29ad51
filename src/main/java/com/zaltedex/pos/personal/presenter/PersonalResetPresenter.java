package com.zaltedex.pos.personal.presenter;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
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
        PersonalApi.modifyPassword(oldPassword, newPassword, new NormalNetCallback<Object>(((Fragment) view).getActivity(), false) {
            @Override
            protected void onSuccess(Object result) {
                view.onResetSuccess();
            }

            /** No code: the gateway was not reached; else the gateway refused, e.g. a wrong old password. */
            @Override
            protected void onFailure(String code, String message) {
                if (code == null) {
                    view.showMessage(message);
                } else {
                    view.showResetError(message);
                }
            }
        });
    }
}

package com.zaltedex.pos.personal.presenter;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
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
        PersonalApi.sendChangePhoneCode(phone, new NormalNetCallback<Object>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.startCountdown();
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showSendCodeError(message);
            }
        });
    }

    @Override
    public void bindPhone(final String phone, String code) {
        view.showLoading();
        PersonalApi.changePhone(phone, code, new NormalNetCallback<Object>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                view.onBindSuccess(phone);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (code == null) {
                    view.showMessage(message);
                } else {
                    view.showBindError(message);
                }
            }
        });
    }
}

package com.zaltedex.pos.personal.presenter;

import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalUserContract;
import com.zaltedex.pos.personal.model.MerchantUserModel;

public class PersonalUserPresenter implements PersonalUserContract.Presenter {
    private final PersonalUserContract.View view;

    public PersonalUserPresenter(PersonalUserContract.View view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        view.showLoading();
        PersonalApi.queryMerchantInfo(new NormalNetCallback<MerchantUserModel>(((Fragment) view).getActivity(), false) {
            @Override
            protected void onSuccess(MerchantUserModel result) {
                view.showUserInfo(result);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showLoadError(message);
            }
        });
    }
}

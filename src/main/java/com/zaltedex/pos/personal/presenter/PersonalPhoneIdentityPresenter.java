package com.zaltedex.pos.personal.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.PersonalPhoneIdentityContract;
import com.zaltedex.pos.personal.model.MerchantBankModel;

/**
 * 身份验证：isRestPassword 为真时验证后设置新密码，否则修改手机号
 */
public class PersonalPhoneIdentityPresenter implements PersonalPhoneIdentityContract.Presenter {
    private final Intent intent;
    private final PersonalPhoneIdentityContract.View view;

    public PersonalPhoneIdentityPresenter(Intent intent, PersonalPhoneIdentityContract.View view) {
        this.intent = intent;
        this.view = view;
    }

    @Override
    public void start() {
        if (intent.getBooleanExtra("isRestPassword", false)) {
            view.showResetPasswordTitle();
        }
    }

    @Override
    public void loadIdentityInfo() {
        view.showLoading();
        PersonalApi.queryIdentityInfo(new NormalNetCallback<MerchantBankModel>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(MerchantBankModel result) {
                view.showIdentityInfo(result.getNameMark(), result.getBankInfoMark(), result.getCertiType());
            }

            @Override
            protected void onFailure(String code, String message) {
                view.showInfoError(message);
            }
        });
    }

    @Override
    public void verifyIdentity(String certNo, String cardNo) {
        view.showLoading();
        PersonalApi.checkIdentity(certNo, cardNo, new NormalNetCallback<Object>(((Fragment) view).getActivity(), true) {
            @Override
            protected void onSuccess(Object result) {
                if (intent.getBooleanExtra("isRestPassword", false)) {
                    view.openSetNewPassword();
                } else {
                    view.openPhoneChange();
                }
            }

            @Override
            protected void onFailure(String code, String message) {
                if (code == null) {
                    view.showMessage(message);
                } else {
                    view.showVerifyError(message);
                }
            }
        });
    }
}

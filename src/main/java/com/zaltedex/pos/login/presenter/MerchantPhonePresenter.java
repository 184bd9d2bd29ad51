/*
 * Second step of merchant activation. The expected number arrives as the Intent extra
 * "phoneNumber". sendCode refuses any other number, verify checks the code and keeps the returned
 * login result, and complete saves the expected number in preferences under "key_login_phone";
 * start does nothing.
 */
package com.zaltedex.pos.login.presenter;

import android.content.Intent;

import com.zaltedex.pos.library.base.BaseApplication;
import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.MerchantPhoneContract;
import com.zaltedex.pos.login.model.LoginResultModel;

/**
 * 商户激活：验证商户预留手机号，完成后记下该手机号
 */
public class MerchantPhonePresenter implements MerchantPhoneContract.Presenter {
    private final MerchantPhoneContract.View view;
    private final String phoneNumber;

    public MerchantPhonePresenter(Intent intent, MerchantPhoneContract.View view) {
        this.view = view;
        phoneNumber = intent.getStringExtra("phoneNumber");
    }

    @Override
    public void start() {
    }

    @Override
    public void sendCode(String phone) {
        // Exact string match, so spaces or a prefix make the numbers differ; a missing extra
        // leaves phoneNumber null, which no phone equals, so every request is refused.
        if (!phone.equals(phoneNumber)) {
            view.showWarning("请输入商户预留手机号");
            return;
        }
        view.showLoading();
        LoginApi.sendCode(phone, new CodeSentCallback(view));
    }

    @Override
    public void verify(final String phone, String code) {
        view.showLoading();
        LoginApi.verifyCode(phone, code, new ViewCallback<LoginResultModel>(view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                LoginApi.keepUser(result, true);
                view.showVerifySuccess(phone);
            }
        });
    }

    @Override
    public void complete() {
        // Stores the number from the Intent through the application-wide context rather than a
        // page.
        PreferenceUtils.getInstance(BaseApplication.instance).putString("key_login_phone", phoneNumber);
    }
}

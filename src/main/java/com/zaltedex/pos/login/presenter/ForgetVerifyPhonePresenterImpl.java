/*
 * First route of the forgotten-password flow: a code is sent to the merchant's reserved mobile
 * number as soon as the page starts, and the entered code is checked against that same number. A
 * correct code keeps the returned login result and leads to the reset page. If the user reports
 * that no SMS arrived, the flow moves to identity checking, but only when the model holds both the
 * name and bank info marks. The model comes from the Intent extra "resultModel".
 */
package com.zaltedex.pos.login.presenter;

import android.app.Activity;

import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.verifyphone.ForgetVerifyPhonePresenter;
import com.zaltedex.pos.login.contract.verifyphone.ForgetVerifyPhoneView;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.model.LoginResultModel;

/**
 * 忘记密码：给商户预留手机号发验证码并核对
 */
public class ForgetVerifyPhonePresenterImpl implements ForgetVerifyPhonePresenter {
    private final Activity activity;
    private final ForgetVerifyPhoneView view;
    private final CheckTerminalResultModel model;

    public ForgetVerifyPhonePresenterImpl(Activity activity, ForgetVerifyPhoneView view) {
        this.activity = activity;
        this.view = view;
        model = (CheckTerminalResultModel) activity.getIntent().getSerializableExtra("resultModel");
    }

    @Override
    public void start() {
        // Starting the page sends the first code without a tap.
        requestCode();
    }

    @Override
    public void requestCode() {
        view.showLoading();
        LoginApi.sendCode(model.getMerchantMobileNo(), new ViewCallback<Object>(activity, view) {
            @Override
            protected void onSuccess(Object result) {
                // The number shown is the model's, the same one the code went to.
                view.showSentTo(model.getMerchantMobileNo());
                view.startCountdown();
            }
        });
    }

    @Override
    public void submitCode(String code) {
        view.showLoading();
        // The code is checked against the model's number, never one typed by the user.
        LoginApi.verifyCode(model.getMerchantMobileNo(), code, new ViewCallback<LoginResultModel>(activity, view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                LoginApi.keepUser(result, true);
                view.navigateToReset();
            }
        });
    }

    @Override
    public void reportUnreceived() {
        // The identity page shows both marks, so both must be present; with either one null the
        // page is told there is no other way to validate.
        if (model.getNameMark() != null && model.getBankInfoMark() != null) {
            view.navigateToIdentity(model);
        } else {
            view.showNoValidateInfo();
        }
    }
}

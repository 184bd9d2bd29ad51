/*
 * Runs the cashier login by phone and SMS code. start prefills the last saved cashier phone,
 * sendVerifyCode asks the gateway for a code, and login signs in, stores the user as a cashier and
 * opens the main page.
 */
package com.zaltedex.pos.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.cashierlogin.CashierLoginPresenter;
import com.zaltedex.pos.login.contract.cashierlogin.CashierLoginView;
import com.zaltedex.pos.login.model.LoginResultModel;

public class CashierLoginPresenterImpl implements CashierLoginPresenter {
    private final Activity activity;
    private final CashierLoginView view;

    public CashierLoginPresenterImpl(Activity activity, CashierLoginView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        // The empty default leaves the phone field blank on first use.
        view.setPhone(PreferenceUtils.getInstance(activity).getString("key_cashier_phone", ""));
    }

    @Override
    public void sendVerifyCode(String phone) {
        // TextUtils.isEmpty catches null and "" but not spaces; returning before showLoading means
        // no loading state is left open.
        if (TextUtils.isEmpty(phone)) {
            view.showWarning("请输入手机号");
            return;
        }
        view.showLoading();
        LoginApi.sendCashierCode(phone, new CodeSentCallback(activity, view));
    }

    @Override
    public void login(final String phone, String code) {
        view.showLoading();
        LoginApi.cashierLogin(phone, code, new ViewCallback<LoginResultModel>(activity, view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                // The user is stored before navigateToMain, so the next page already sees the
                // cashier user; false marks it as not a merchant.
                LoginApi.keepUser(result, false);
                PreferenceUtils preferences = PreferenceUtils.getInstance(activity);
                // The saved phone is what start reads back to prefill the field next time.
                preferences.putString("key_cashier_phone", phone);
                preferences.putBoolean("key_login_merchant", false);
                view.navigateToMain();
            }
        });
    }
}

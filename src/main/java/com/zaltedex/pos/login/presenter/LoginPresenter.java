/*
 * Handles merchant sign-in. start reads two preferences: a stored false for the merchant flag
 * sends the user to cashier login, and the stored account fills the username field. A successful
 * login keeps the user, records the account, sets the merchant flag back to true and opens the
 * main page. A failure with no code shows a timeout warning; any other failure falls through to
 * ViewCallback, which shows the message.
 */
package com.zaltedex.pos.login.presenter;

import android.app.Activity;

import com.zaltedex.pos.library.utils.PreferenceUtils;
import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.LoginContract;
import com.zaltedex.pos.login.model.LoginResultModel;

/**
 * 商户登录：上次是店员登录时直接去店员登录页，否则填上记住的账号
 */
public class LoginPresenter implements LoginContract.Presenter {
    private final Activity activity;
    private final LoginContract.View view;

    public LoginPresenter(Activity activity, LoginContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        PreferenceUtils preferences = PreferenceUtils.getInstance(activity);
        // The default true means a fresh install stays on merchant login.
        if (!preferences.getBoolean("key_login_merchant", true)) {
            view.navigateToCashierLogin();
        }
        // Runs on both paths; with no stored account the field is set to empty.
        view.setUsername(preferences.getString("key_login_account", ""));
    }

    @Override
    public void login(final String username, String password) {
        view.showLoading();
        LoginApi.merchantLogin(username, password, new ViewCallback<LoginResultModel>(activity, view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                LoginApi.keepUser(result, true);
                PreferenceUtils preferences = PreferenceUtils.getInstance(activity);
                preferences.putString("key_login_account", username);
                // Stored as true so the next start stays on this page.
                preferences.putBoolean("key_login_merchant", true);
                view.navigateToMain();
            }

            @Override
            protected void onFailure(String code, String message) {
                // No answer at all: the gateway was not reached in time.
                if (code == null) {
                    view.showTimeoutWarning();
                } else {
                    super.onFailure(code, message);
                }
            }
        });
    }
}

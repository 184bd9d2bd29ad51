/*
 * Second route of the forgotten-password flow: the user enters a certificate number and bank card
 * number, which are checked for the merchant named in the model from the launching Intent. On
 * success the returned login result is kept and the page moves to the reset step. The Intent must
 * carry a CheckTerminalResultModel under "resultModel", since start and verifyIdentity both read
 * it.
 */
package com.zaltedex.pos.login.presenter;

import android.app.Activity;

import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.verifyidentity.ForgetVerifyIdentityPresenter;
import com.zaltedex.pos.login.contract.verifyidentity.ForgetVerifyIdentityView;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.model.LoginResultModel;

/**
 * 忘记密码：收不到短信时核对身份证号与银行卡号
 */
public class ForgetVerifyIdentityPresenterImpl implements ForgetVerifyIdentityPresenter {
    private final Activity activity;
    private final ForgetVerifyIdentityView view;
    private final CheckTerminalResultModel model;

    public ForgetVerifyIdentityPresenterImpl(Activity activity, ForgetVerifyIdentityView view) {
        this.activity = activity;
        this.view = view;
        // Read once here and shared by start and verifyIdentity.
        model = (CheckTerminalResultModel) activity.getIntent().getSerializableExtra("resultModel");
    }

    @Override
    public void start() {
        // The hints come from the model passed in, not from a request.
        view.showCardInfo(model.getNameMark(), model.getBankInfoMark(), model.getCertiType());
    }

    @Override
    public void verifyIdentity(String idNo, String cardNo) {
        view.showLoading();
        LoginApi.checkIdentity(model.getMerchantNo(), idNo, cardNo, new ViewCallback<LoginResultModel>(activity, view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                // keepUser runs before navigation, so the result is already handed over when the
                // reset page opens.
                LoginApi.keepUser(result, true);
                view.navigateToReset();
            }
        });
    }
}

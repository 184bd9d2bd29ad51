/*
 * First step of merchant activation: shows the holder and card hints from the model passed in the
 * Intent, then sends the entered certificate and card numbers for checking. On success the
 * returned login result is kept and the flow moves to the phone step with the merchant's reserved
 * mobile number. The extra key here is "result", unlike the "resultModel" key read by the
 * forgotten-password pages.
 */
package com.zaltedex.pos.login.presenter;

import android.app.Activity;

import com.zaltedex.pos.login.api.LoginApi;
import com.zaltedex.pos.login.contract.MerchantCardContract;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;
import com.zaltedex.pos.login.model.LoginResultModel;

/**
 * 商户激活：核对身份证号与银行卡号，通过后去短信验证
 */
public class MerchantCardPresenter implements MerchantCardContract.Presenter {
    private final Activity activity;
    private final MerchantCardContract.View view;
    private final CheckTerminalResultModel model;

    public MerchantCardPresenter(Activity activity, MerchantCardContract.View view) {
        this.activity = activity;
        this.view = view;
        model = (CheckTerminalResultModel) activity.getIntent().getSerializableExtra("result");
    }

    @Override
    public void start() {
        view.showCardInfo(model.getNameMark(), model.getBankInfoMark(), model.getCertiType());
    }

    @Override
    public void verifyCard(String idNo, String cardNo) {
        view.showLoading();
        // The merchant number comes from the model, so only the two typed numbers come from the
        // user.
        LoginApi.checkIdentity(model.getMerchantNo(), idNo, cardNo, new ViewCallback<LoginResultModel>(activity, view) {
            @Override
            protected void onSuccess(LoginResultModel result) {
                LoginApi.keepUser(result, true);
                // The reserved number is handed on, so the phone step knows which number to
                // expect.
                view.navigateToPhone(model.getMerchantMobileNo());
            }
        });
    }
}

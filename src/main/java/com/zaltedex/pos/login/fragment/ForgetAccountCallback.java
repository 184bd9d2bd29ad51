/*
 * Handles a successful merchant lookup from the forgotten-password account step. It tags the
 * returned model with the account the user typed and opens ForgetVerifyPhoneActivity with that
 * model under the resultModel extra.
 */
package com.zaltedex.pos.login.fragment;

import android.content.Intent;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.login.activity.ForgetVerifyPhoneActivity;
import com.zaltedex.pos.login.model.CheckTerminalResultModel;

/** 查到商户后去短信验证页面 */
class ForgetAccountCallback extends NormalNetCallback<CheckTerminalResultModel> {
    private final ForgetAccountFragment fragment;
    private final String account;

    ForgetAccountCallback(ForgetAccountFragment fragment, String account) {
        super(fragment.getActivity(), true);
        this.fragment = fragment;
        this.account = account;
    }

    @Override protected void onSuccess(CheckTerminalResultModel resultModel) {
        // The account is set before the intent is built, so the next page receives it along with
        // the lookup result.
        resultModel.setUserAccount(account);
        fragment.openPage(new Intent(fragment.getActivity(), ForgetVerifyPhoneActivity.class)
                .putExtra("resultModel", resultModel));
    }
}

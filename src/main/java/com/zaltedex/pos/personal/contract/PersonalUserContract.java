/*
 * Pairs the account info page with its presenter: loadUserInfo fetches the merchant model, and the
 * page shows it or an error.
 */
package com.zaltedex.pos.personal.contract;

import com.zaltedex.pos.personal.model.MerchantUserModel;

public interface PersonalUserContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showUserInfo(MerchantUserModel userBean);
        void showLoadError(String msg);
    }

    interface Presenter {
        void loadUserInfo();
    }
}

/*
 * Pairs a card check page with a presenter that verifies ID and card numbers; the page shows card
 * details and moves on to a phone step.
 */
package com.zaltedex.pos.login.contract;

public interface MerchantCardContract {
    interface View extends BaseView {
        void showMessage(String msg);

        void showCardInfo(String name, String cardBank, int certiType);

        void navigateToPhone(String merchantMobileNo);
    }

    interface Presenter extends BasePresenter {
        void verifyCard(String idNo, String cardNo);
    }
}

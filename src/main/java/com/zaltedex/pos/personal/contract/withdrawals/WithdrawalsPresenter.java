/*
 * Loading actions of the withdrawals list: the first load, a refresh and the next page.
 */
package com.zaltedex.pos.personal.contract.withdrawals;

public interface WithdrawalsPresenter {
    void start();

    void refresh();

    void loadMore();
}

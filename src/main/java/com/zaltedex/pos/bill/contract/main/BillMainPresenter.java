/*
 * Actions the bill main screen sends to its presenter: the first load, a date change, filtering,
 * pull-to-refresh and paging.
 */
package com.zaltedex.pos.bill.contract.main;

public interface BillMainPresenter {
    void loadData();

    void loadByDate(String bizDate);

    void filter(String terminalNo, String filter);

    void refresh();

    void loadMore();
}

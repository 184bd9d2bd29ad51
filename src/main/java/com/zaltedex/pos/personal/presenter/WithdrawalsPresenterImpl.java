/*
 * Loads withdrawal records for the list page through load, which start, refresh and loadMore all
 * share. They differ only in the page number and in the two flags passed back to the view. Of
 * those flags, refresh sets only the first and loadMore only the second, so they are never both
 * true.
 */
package com.zaltedex.pos.personal.presenter;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.personal.api.PersonalApi;
import com.zaltedex.pos.personal.contract.withdrawals.WithdrawalsPresenter;
import com.zaltedex.pos.personal.contract.withdrawals.WithdrawalsView;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

import java.util.Arrays;

/**
 * Loads the withdrawals page by page; a refresh starts again from the first page.
 */
public class WithdrawalsPresenterImpl implements WithdrawalsPresenter {
    private final WithdrawalsView view;
    /**
     * Holds the last page loaded with success; it is 0 until the first success, so a loadMore
     * before then asks for page 1.
     */
    private int page; // 已加载的页数

    public WithdrawalsPresenterImpl(WithdrawalsView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.showLoading();
        load(1, false, false);
    }

    @Override
    public void refresh() {
        load(1, true, false);
    }

    @Override
    public void loadMore() {
        // After pages 1 and 2 load, page is 2 and this asks for 3. A failed load leaves page
        // unchanged, so a retry asks for the same page again.
        load(page + 1, false, true);
    }

    private void load(final int pageNo, final boolean refreshFlag, final boolean loadMoreFlag) {
        PersonalApi.queryWithdrawals(pageNo, new NormalNetCallback<WithdrawalsModel[]>(view.getActivity(), false) {
            @Override
            protected void onSuccess(WithdrawalsModel[] result) {
                // Set only on success, so a successful refresh resets it to 1.
                page = pageNo;
                view.showData(Arrays.asList(result), refreshFlag, loadMoreFlag);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.onLoadFailed(message, refreshFlag, loadMoreFlag);
            }
        });
    }
}

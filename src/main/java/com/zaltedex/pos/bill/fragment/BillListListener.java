/*
 * Connects the bill list's header, pull-to-refresh and load-more hooks to BillMainFragment. The
 * header is read from the fragment's field on each call, and both gestures go straight to the
 * fragment's presenter.
 */
package com.zaltedex.pos.bill.fragment;

import android.view.View;

import com.zaltedex.pos.bill.ui.MainListView;

/**
 * 账单列表：汇总 header、下拉刷新、加载更多
 */
class BillListListener implements MainListView.MainListListener {
    private final BillMainFragment fragment;

    BillListListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getHeaderView() {
        return fragment.headerView;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMore();
    }
}

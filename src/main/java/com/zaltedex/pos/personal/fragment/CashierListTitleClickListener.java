/*
 * Opens the cashier detail page with no extras, for adding. Request code 0 separates this from the
 * edit opened by CashierItemClickListener with 1.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;

import com.zaltedex.pos.personal.activity.CashierDetailActivity;

/**
 * 标题栏右侧：添加收银员
 */
class CashierListTitleClickListener implements View.OnClickListener {
    private final CashierListFragment fragment;

    CashierListTitleClickListener(CashierListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CashierDetailActivity.class), 0);
    }
}

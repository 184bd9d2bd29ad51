/*
 * Opens the cashier detail page for the tapped row, passing the row's mobile number and name as
 * extras. Request code 1 is used here, while CashierListTitleClickListener opens the same page
 * with 0, so the fragment can tell the two results apart.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltedex.pos.personal.activity.CashierDetailActivity;
import com.zaltedex.pos.personal.model.CashierListModel;

/**
 * 点击收银员：修改或删除
 */
class CashierItemClickListener implements AdapterView.OnItemClickListener {
    private final CashierListFragment fragment;

    CashierItemClickListener(CashierListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CashierListModel cashier = fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), CashierDetailActivity.class)
                .putExtra("extra_phone_number", cashier.getCashierMobileNo())
                .putExtra("extra_user_name", cashier.getCashierName());
        fragment.startActivityForResult(intent, 1);
    }
}

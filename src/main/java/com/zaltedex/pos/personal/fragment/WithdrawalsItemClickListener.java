/*
 * Opens WithdrawalsDetailActivity for a tapped withdrawal row. The record is taken from the list
 * itself rather than from an adapter index, then launched through the fragment's openPage.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltedex.pos.personal.activity.WithdrawalsDetailActivity;
import com.zaltedex.pos.personal.model.WithdrawalsModel;

/**
 * 点击提现记录打开详情
 */
class WithdrawalsItemClickListener implements AdapterView.OnItemClickListener {
    private final WithdrawalsListFragment fragment;

    WithdrawalsItemClickListener(WithdrawalsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header row counts in position, so the item is asked of the list.
        WithdrawalsModel model = (WithdrawalsModel) parent.getItemAtPosition(position);
        // The record travels as the "model" extra, and the detail page must read that key.
        fragment.openPage(new Intent(fragment.getActivity(), WithdrawalsDetailActivity.class).putExtra("model", model));
    }
}

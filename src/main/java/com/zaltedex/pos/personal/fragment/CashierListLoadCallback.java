/*
 * Fills the cashier list when the request returns: rows are appended to the adapter's backing
 * list, the list is redrawn, and the empty notice is shown only when the reply held no cashiers.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;

import com.zaltedex.pos.library.http.NormalNetCallback;
import com.zaltedex.pos.personal.model.CashierListModel;

import java.util.Arrays;

class CashierListLoadCallback extends NormalNetCallback<CashierListModel[]> {
    private final CashierListFragment fragment;

    CashierListLoadCallback(CashierListFragment fragment) {
        super(fragment.getActivity(), false);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(CashierListModel[] result) {
        // Appends to the existing rows rather than replacing them.
        fragment.adapter.getData().addAll(Arrays.asList(result));
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyText.setVisibility(result.length > 0 ? View.INVISIBLE : View.VISIBLE);
    }
}

/*
 * Dialog click handler that asks the fragment's presenter to delete the cashier; which button was
 * pressed is not checked, so it belongs on the confirm button only.
 */
package com.zaltedex.pos.personal.fragment;

import android.content.DialogInterface;

class CashierDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final CashierDetailFragment fragment;

    CashierDeleteConfirmListener(CashierDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.deleteCashier();
    }
}

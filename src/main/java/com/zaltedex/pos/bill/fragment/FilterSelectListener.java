/*
 * Forwards a filter menu choice to BillMainFragment's presenter, which stores the terminal and
 * type and reloads the summary and page 1.
 */
package com.zaltedex.pos.bill.fragment;

import com.zaltedex.pos.bill.ui.FilterMenu;

class FilterSelectListener implements FilterMenu.OnFilterSelectListener {
    private final BillMainFragment fragment;

    FilterSelectListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelect(String terminalNo, String filter) {
        fragment.presenter.filter(terminalNo, filter);
    }
}

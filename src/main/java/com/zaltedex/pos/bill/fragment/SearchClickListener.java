/*
 * Starts a search with the trimmed text of the fragment's search box when the button is clicked;
 * unlike the keyboard path, it does not skip a blank keyword.
 */
package com.zaltedex.pos.bill.fragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    private final BillSearchFragment fragment;

    SearchClickListener(BillSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BillSearchFragment.search(fragment, fragment.searchEdit.getText().toString().trim());
    }
}

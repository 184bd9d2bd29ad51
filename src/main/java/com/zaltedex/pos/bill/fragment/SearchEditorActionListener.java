/*
 * Handles the keyboard action key of the search box and passes a non-blank keyword to
 * BillSearchFragment.search.
 */
package com.zaltedex.pos.bill.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘的搜索键：有关键字才搜索
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final BillSearchFragment fragment;

    SearchEditorActionListener(BillSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false for any other action lets the editor's default handling still run.
            return false;
        }
        String keyword = v.getText().toString().trim();
        if (!keyword.isEmpty()) {
            BillSearchFragment.search(fragment, keyword);
        }
        // The search action is consumed even when nothing is searched; for example, three spaces
        // trim to an empty keyword, and the key press still does nothing else.
        return true;
    }
}

/*
 * Keeps the search button's enabled state in step with the search box after every edit.
 */
package com.zaltedex.pos.bill.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

/**
 * 有关键字时搜索按钮才可点
 */
class SearchTextWatcher implements TextWatcher {
    private final BillSearchFragment fragment;

    SearchTextWatcher(BillSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so text made only of spaces keeps the button disabled. The
        // two earlier callbacks stay empty because only the final text matters.
        UiUtils.setButtonEnabled(s.toString().trim().length() > 0, fragment.searchButton);
    }
}

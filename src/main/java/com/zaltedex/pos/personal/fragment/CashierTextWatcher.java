/*
 * Re-evaluates the cashier form after each edit of a field it watches and passes the result to
 * UiUtils.setButtonEnabled for the submit button.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.library.utils.UiUtils;

/**
 * 姓名和11位手机号都填了才能提交
 */
class CashierTextWatcher extends SimpleTextWatcher {
    private final CashierDetailFragment fragment;

    CashierTextWatcher(CashierDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The name is trimmed but the phone is not, so spaces in the phone field count toward the
        // 11 characters.
        UiUtils.setButtonEnabled(fragment.userNameEdit.getText().toString().trim().length() > 0
                && fragment.phoneEdit.getText().length() == 11, fragment.submitButton);
    }
}

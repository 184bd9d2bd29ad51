/*
 * Watches the cashier login fragment's two input fields and works out again whether finishButton
 * is enabled after every change.
 */
package com.zaltedex.pos.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

/** 手机号和验证码均有内容时，登录按钮可用 */
class PhoneTextWatcher implements TextWatcher {
    private final CashierLoginFragment fragment;

    PhoneTextWatcher(CashierLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both edits are read instead of s, so typing in either field updates the button; trimming
        // makes input made only of spaces count as empty.
        UiUtils.setButtonEnabled(fragment.phoneEdit.getText().toString().trim().length() > 0
                && fragment.verifyEdit.getText().toString().trim().length() > 0, fragment.finishButton);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

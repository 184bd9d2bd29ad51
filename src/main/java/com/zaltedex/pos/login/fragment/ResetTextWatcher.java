/*
 * Enables the fragment's resetButton only while the changed text contains something other than
 * spaces.
 */
package com.zaltedex.pos.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

class ResetTextWatcher implements TextWatcher {
    private final ForgetResetFragment fragment;

    ResetTextWatcher(ForgetResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text such as "   " trims to length 0, so the button stays disabled.
        UiUtils.setButtonEnabled(s.toString().trim().length() > 0, fragment.resetButton);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

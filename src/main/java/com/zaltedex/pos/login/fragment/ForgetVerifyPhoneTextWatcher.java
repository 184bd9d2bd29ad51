/*
 * Enables the fragment's nextButton only while the changed text contains something other than
 * spaces.
 */
package com.zaltedex.pos.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

class ForgetVerifyPhoneTextWatcher implements TextWatcher {
    private final ForgetVerifyPhoneFragment fragment;

    ForgetVerifyPhoneTextWatcher(ForgetVerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input such as "  " trims to length 0 and disables the button; only onTextChanged acts.
        UiUtils.setButtonEnabled(s.toString().trim().length() > 0, fragment.nextButton);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

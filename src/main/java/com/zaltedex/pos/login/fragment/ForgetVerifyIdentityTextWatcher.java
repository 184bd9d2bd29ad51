/*
 * Enables nextButton only when both the ID field and the card number field hold non-blank text.
 */
package com.zaltedex.pos.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

class ForgetVerifyIdentityTextWatcher implements TextWatcher {
    private final ForgetVerifyIdentityFragment fragment;

    ForgetVerifyIdentityTextWatcher(ForgetVerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read instead of s, so the same watcher works on either field; text made
        // only of spaces trims to nothing and keeps the button off.
        UiUtils.setButtonEnabled(fragment.idEdit.getText().toString().trim().length() > 0
                && fragment.cardNoEdit.getText().toString().trim().length() > 0, fragment.nextButton);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

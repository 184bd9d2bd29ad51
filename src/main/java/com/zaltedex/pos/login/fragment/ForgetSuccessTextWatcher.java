/*
 * Enables the finish button only when both the phone field and the code field hold non-blank text.
 */
package com.zaltedex.pos.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltedex.pos.library.utils.UiUtils;

class ForgetSuccessTextWatcher implements TextWatcher {
    private final ForgetSuccessFragment fragment;

    ForgetSuccessTextWatcher(ForgetSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read instead of s, so one watcher gives the right answer whichever field
        // changed; a field with only spaces counts as empty.
        UiUtils.setButtonEnabled(fragment.phoneEdit.getText().toString().trim().length() > 0
                && fragment.verifyEdit.getText().toString().trim().length() > 0, fragment.finishButton);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

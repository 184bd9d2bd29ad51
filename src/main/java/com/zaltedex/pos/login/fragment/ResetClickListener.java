/*
 * On click, hides the keyboard and sends the trimmed text of the reset field as the new password.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    private final ForgetResetFragment fragment;

    ResetClickListener(ForgetResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.hideKeyboard();
        ForgetResetFragment.resetPassword(fragment, fragment.resetEdit.getText().toString().trim());
    }
}

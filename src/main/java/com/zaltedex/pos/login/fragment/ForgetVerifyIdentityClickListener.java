/*
 * On click, hides the keyboard and passes the trimmed ID and card numbers to the fragment's
 * presenter for identity verification.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;

class ForgetVerifyIdentityClickListener implements View.OnClickListener {
    private final ForgetVerifyIdentityFragment fragment;

    ForgetVerifyIdentityClickListener(ForgetVerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.presenter.verifyIdentity(fragment.idEdit.getText().toString().trim(),
                fragment.cardNoEdit.getText().toString().trim());
    }
}

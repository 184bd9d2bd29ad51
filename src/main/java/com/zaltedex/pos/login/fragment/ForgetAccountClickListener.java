/*
 * On click, hides the keyboard and starts the merchant query with the trimmed account text, so "
 * abc " is sent as "abc".
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;

class ForgetAccountClickListener implements View.OnClickListener {
    private final ForgetAccountFragment fragment;

    ForgetAccountClickListener(ForgetAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.hideKeyboard();
        ForgetAccountFragment.queryMerchantInfo(fragment, fragment.accountEdit.getText().toString().trim());
    }
}

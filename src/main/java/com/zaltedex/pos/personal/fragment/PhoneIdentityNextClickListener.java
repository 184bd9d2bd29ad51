/*
 * When the identity page's next button is tapped, hides the keyboard and sends the trimmed idEdit
 * and noEdit values to verifyIdentity as certNo and cardNo. The presenter then picks the next
 * page.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;

class PhoneIdentityNextClickListener implements View.OnClickListener {
    private final PersonalPhoneIdentityFragment fragment;

    PhoneIdentityNextClickListener(PersonalPhoneIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.presenter.verifyIdentity(fragment.idEdit.getText().toString().trim(),
                fragment.noEdit.getText().toString().trim());
    }
}

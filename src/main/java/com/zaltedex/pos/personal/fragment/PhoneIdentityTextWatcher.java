/*
 * Enables the identity page's next button after each edit only while both idEdit and noEdit hold
 * something after trimming.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.library.utils.UiUtils;

/** 证件号和卡号都填写后才可下一步 */
class PhoneIdentityTextWatcher extends SimpleTextWatcher {
    private final PersonalPhoneIdentityFragment fragment;

    PhoneIdentityTextWatcher(PersonalPhoneIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input made only of whitespace counts as empty and keeps the button disabled.
        UiUtils.setButtonEnabled(fragment.idEdit.getText().toString().trim().length() > 0
                && fragment.noEdit.getText().toString().trim().length() > 0, fragment.nextButton);
    }
}

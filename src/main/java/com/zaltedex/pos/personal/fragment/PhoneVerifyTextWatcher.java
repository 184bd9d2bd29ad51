/*
 * Enables the verify page's submit button once the edited text, trimmed, has at least four
 * characters.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.library.utils.UiUtils;

/** 输入验证码后才可提交 */
class PhoneVerifyTextWatcher extends SimpleTextWatcher {
    private final PersonalPhoneVerifyFragment fragment;

    PhoneVerifyTextWatcher(PersonalPhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads s, the text that changed, so this watcher fits only the code field.
        UiUtils.setButtonEnabled(s.toString().trim().length() >= 4, fragment.submitButton);
    }
}

/*
 * Holds one enabling rule for the phone-change page and applies it both after text edits and from
 * each countdown tick, so the two paths cannot disagree.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.blankj.utilcode.util.RegexUtils;
import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.library.utils.UiUtils;

/** 手机号正确且不在倒计时时可获取验证码；再填验证码后可提交 */
class PhoneChangeTextWatcher extends SimpleTextWatcher {
    private final PersonalPhoneChangeFragment fragment;

    PhoneChangeTextWatcher(PersonalPhoneChangeFragment fragment) {
        this.fragment = fragment;
    }

    static void updateState(PersonalPhoneChangeFragment fragment) {
        // The pattern needs a 1 followed by exactly ten digits after trimming, so "13800000000"
        // passes and a ten-digit number fails.
        boolean phone = RegexUtils.isMatch("^[1]\\d{10}$", fragment.phoneEdit.getText().toString().trim());
        // The send-code link stays disabled while the countdown is above zero, even for a valid
        // number.
        fragment.verifyText.setEnabled(phone && fragment.countdown <= 0);
        // Submit needs a valid phone too, not just a trimmed code of four or more characters.
        UiUtils.setButtonEnabled(phone && fragment.verifyEdit.getText().toString().trim().length() >= 4,
                fragment.submitButton);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateState(fragment);
    }
}

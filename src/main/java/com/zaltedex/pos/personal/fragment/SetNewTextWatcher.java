/*
 * Enables submit on the set-new-password page once the edited text, trimmed, has six or more
 * characters; five keeps it disabled.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.zaltedex.pos.library.utils.SimpleTextWatcher;
import com.zaltedex.pos.library.utils.UiUtils;

/** 新密码满 6 位才可提交 */
class SetNewTextWatcher extends SimpleTextWatcher {
    private final PersonalSetNewFragment fragment;

    SetNewTextWatcher(PersonalSetNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads s, so this watcher fits only the new-password field.
        UiUtils.setButtonEnabled(s.toString().trim().length() >= 6, fragment.submitButton);
    }
}

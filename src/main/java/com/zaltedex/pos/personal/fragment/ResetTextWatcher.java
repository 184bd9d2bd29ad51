/*
 * Sends every edit of a watched field to PersonalResetFragment.updateButtonState, so the reset
 * page keeps its button rule in one place.
 */
package com.zaltedex.pos.personal.fragment;

import android.text.Editable;

import com.zaltedex.pos.library.utils.SimpleTextWatcher;

class ResetTextWatcher extends SimpleTextWatcher {
    private final PersonalResetFragment fragment;

    ResetTextWatcher(PersonalResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        PersonalResetFragment.updateButtonState(fragment);
    }
}

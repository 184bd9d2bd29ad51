/*
 * When submit is tapped, hides the keyboard and then passes the trimmed new password to
 * PersonalSetNewFragment.submitPassword.
 */
package com.zaltedex.pos.personal.fragment;

import android.view.View;

class SetNewClickListener implements View.OnClickListener {
    private final PersonalSetNewFragment fragment;

    SetNewClickListener(PersonalSetNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        // Trimming here matches SetNewTextWatcher, which counts the trimmed length.
        PersonalSetNewFragment.submitPassword(fragment, fragment.newPwdEdit.getText().toString().trim());
    }
}

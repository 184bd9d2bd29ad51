/*
 * Serves as the network callback for setting a new password, built on the fragment's activity.
 * Success goes to onSetPasswordSuccess, and failure is left to NormalNetCallback.
 */
package com.zaltedex.pos.personal.fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;

class SetNewPasswordCallback extends NormalNetCallback<Object> {
    private final PersonalSetNewFragment fragment;

    SetNewPasswordCallback(PersonalSetNewFragment fragment) {
        super(fragment.getActivity(), true);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object result) {
        PersonalSetNewFragment.onSetPasswordSuccess(fragment);
    }
}

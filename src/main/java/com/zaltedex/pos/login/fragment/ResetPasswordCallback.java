/*
 * Passes a successful password reset to ForgetResetFragment.onResetSuccess; the result object is
 * not read.
 */
package com.zaltedex.pos.login.fragment;

import com.zaltedex.pos.library.http.NormalNetCallback;

class ResetPasswordCallback extends NormalNetCallback<Object> {
    private final ForgetResetFragment fragment;

    ResetPasswordCallback(ForgetResetFragment fragment) {
        super(fragment.getActivity(), true);
        this.fragment = fragment;
    }

    @Override protected void onSuccess(Object result) {
        ForgetResetFragment.onResetSuccess(fragment);
    }
}

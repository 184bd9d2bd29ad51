/*
 * Finishing the host activity closes the whole page, and that is the listener's only action; the
 * fragment must still be attached.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;

/** 首次登录设置密码完成：回到主页 */
class ForgetFirstSuccessClickListener implements View.OnClickListener {
    private final ForgetFirstSuccessFragment fragment;

    ForgetFirstSuccessClickListener(ForgetFirstSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.getActivity().finish();
    }
}

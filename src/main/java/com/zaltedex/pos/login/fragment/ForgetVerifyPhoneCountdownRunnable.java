/*
 * Each instance holds one seconds value fixed at construction and writes it into
 * ForgetVerifyPhoneFragment's sendText. Zero or less shows the resend text and cancels the
 * fragment's timer, so no later tick runs.
 */
package com.zaltedex.pos.login.fragment;

import com.zaltedex.pos.login.R;

/** 倒计时显示：秒数，到0时显示重新发送并停止计时 */
class ForgetVerifyPhoneCountdownRunnable implements Runnable {
    private final ForgetVerifyPhoneFragment fragment;
    private final int seconds;

    ForgetVerifyPhoneCountdownRunnable(ForgetVerifyPhoneFragment fragment, int seconds) {
        this.fragment = fragment;
        this.seconds = seconds;
    }

    @Override public void run() {
        if (seconds > 0) {
            fragment.sendText.setText(String.valueOf(seconds));
        } else {
            fragment.sendText.setText(fragment.getString(R.string.login_phone_resend));
            fragment.timer.cancel();
        }
    }
}

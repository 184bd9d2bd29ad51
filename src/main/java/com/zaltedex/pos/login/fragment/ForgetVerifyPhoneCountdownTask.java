package com.zaltedex.pos.login.fragment;

import java.util.TimerTask;

class ForgetVerifyPhoneCountdownTask extends TimerTask {
    private final ForgetVerifyPhoneFragment fragment;

    ForgetVerifyPhoneCountdownTask(ForgetVerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // The postfix decrement posts the current value and then lowers the field, so at 60 this
        // tick posts 60 and the field becomes 59.
        ForgetVerifyPhoneFragment.postCountdown(fragment, fragment.countdown--);
    }
}

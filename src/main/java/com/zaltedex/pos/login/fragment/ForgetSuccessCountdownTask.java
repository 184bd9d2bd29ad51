package com.zaltedex.pos.login.fragment;

import java.util.TimerTask;

class ForgetSuccessCountdownTask extends TimerTask {
    private final ForgetSuccessFragment fragment;

    ForgetSuccessCountdownTask(ForgetSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // The postfix decrement posts the current value and then lowers the field, so at 60 this
        // tick posts 60 and leaves 59.
        ForgetSuccessFragment.postCountdown(fragment, fragment.countdown--);
    }
}

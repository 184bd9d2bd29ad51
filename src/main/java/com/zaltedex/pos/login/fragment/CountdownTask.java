package com.zaltedex.pos.login.fragment;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    private final CashierLoginFragment fragment;

    CountdownTask(CashierLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // The postfix decrement passes the current value and then lowers the field, so at 60 this
        // tick posts 60 and leaves 59.
        CashierLoginFragment.postCountdown(fragment, fragment.countdown--);
    }
}

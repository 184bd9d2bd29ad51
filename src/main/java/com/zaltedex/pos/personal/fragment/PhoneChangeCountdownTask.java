/*
 * Runs as the timer tick for the phone-change countdown. Each tick reads and then decrements the
 * fragment's shared countdown and shows the value it read.
 */
package com.zaltedex.pos.personal.fragment;

import java.util.TimerTask;

/** 每秒一拍，从 60 数到 0 后停止 */
class PhoneChangeCountdownTask extends TimerTask {
    private final PersonalPhoneChangeFragment fragment;

    PhoneChangeCountdownTask(PersonalPhoneChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Post-decrement: with countdown 60 this tick shows 60 and leaves 59, and the tick that
        // reads 0 cancels yet still shows 0.
        int seconds = fragment.countdown--;
        if (seconds <= 0) {
            cancel();
        }
        PersonalPhoneChangeFragment.showCountdown(fragment, seconds);
    }
}

/*
 * Applies one countdown tick to the phone-change page: the link reads "N秒后重新获取" while seconds is
 * positive and "重新获取" at zero or below.
 */
package com.zaltedex.pos.personal.fragment;

/** 倒计时中不可重发；到 0 后手机号正确即可重新获取 */
class PhoneChangeCountdownRunnable implements Runnable {
    private final PersonalPhoneChangeFragment fragment;
    private final int seconds;

    PhoneChangeCountdownRunnable(PersonalPhoneChangeFragment fragment, int seconds) {
        this.fragment = fragment;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        fragment.verifyText.setText(seconds > 0 ? seconds + "秒后重新获取" : "重新获取");
        // Enabled state comes from updateState, which reads fragment.countdown and the phone field
        // rather than this tick's seconds.
        PhoneChangeTextWatcher.updateState(fragment);
    }
}

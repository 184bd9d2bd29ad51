/*
 * Applies one countdown tick to the SMS verify page, enabling the send-code link only once seconds
 * reaches zero or below.
 */
package com.zaltedex.pos.personal.fragment;

/** 倒计时中不可重发；到 0 后可重新获取 */
class PhoneVerifyCountdownRunnable implements Runnable {
    private final PersonalPhoneVerifyFragment fragment;
    private final int seconds;

    PhoneVerifyCountdownRunnable(PersonalPhoneVerifyFragment fragment, int seconds) {
        this.fragment = fragment;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        // Unlike the phone-change page, this state depends on the tick's seconds alone, with no
        // phone check.
        fragment.sendCodeText.setEnabled(seconds <= 0);
        fragment.sendCodeText.setText(seconds > 0 ? seconds + "秒后重新获取" : "重新获取");
    }
}

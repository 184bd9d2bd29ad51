/*
 * Watches layout changes and, when the view's bottom edge moves up, scrolls the fragment's
 * scrollView to its end.
 */
package com.zaltedex.pos.login.fragment;

import android.view.View;

/** 布局变矮（如弹出键盘）时滚动到底部 */
class ForgetSuccessLayoutChangeListener implements View.OnLayoutChangeListener {
    private final ForgetSuccessFragment fragment;

    ForgetSuccessLayoutChangeListener(ForgetSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                         int oldTop, int oldRight, int oldBottom) {
        // Only shrinking triggers the scroll, for example bottom going from 1800 to 1100; growth
        // or an unchanged size does nothing.
        if (bottom < oldBottom) {
            // The 100 ms delay lets the new layout settle before fullScroll measures how far down
            // to go.
            fragment.scrollView.postDelayed(new Runnable() {
                @Override public void run() {
                    fragment.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 100);
        }
    }
}

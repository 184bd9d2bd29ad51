/*
 * Gives every presenter a single start call that sets up its page.
 */
package com.zaltedex.pos.login.contract;

public interface BasePresenter {
    void start();
}
